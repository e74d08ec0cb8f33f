package norvora.util.common.tab;

import org.w3c.dom.Document;

/**
 * Merger for the navigator menus.
 */
public class NavigatorConfigMerger implements ConfigMerger {

  /**
   * This method returns the <code>ConfigType</code> corresponding to
   * the type of configuration file this component merges.
   *
   * @return the <code>ConfigType</code> for the merger
   */
  @Override
  public ConfigType getType() {
    return ConfigType.NAV;
  }

  /**
   * The <code>merge</code> method combines two or more configuration
   * fragments into a composite whole. Each configuration fragment is
   * represented by a <code>ConfigFragment</code> and the collection of
   * fragments is passed to this method as an ordered list. The merging
   * itself is done by a <code>NavigationIDMerger</code>.
   *
   * @param fragments
   *          the ordered configuration fragments
   *
   * @return a composite configuration representing the union
   */
  @Override
  public Document merge(ConfigFragment... fragments)
  throws ConfigurationException {
    // A fresh merger is made on every call because NavigationIDMerger keeps loader class names and
    // highlight page ids between calls. A reused one would skip loaders seen in an earlier merge.
    NavigationIDMerger navigationIDMerger = new NavigationIDMerger();
    Document result = navigationIDMerger.mergeFragments(fragments);
    return result;
  }

}
