package norvora.util.common.tab;

import org.w3c.dom.Document;

/**
 * Merger for the menu bars.
 */
public class MenuBarConfigMerger implements ConfigMerger {

  /**
   * This method returns the <code>ConfigType</code> corresponding to
   * the type of configuration file this component merges.
   *
   * @return the <code>ConfigType</code> for the merger
   */
  @Override
  public ConfigType getType() {
    return ConfigType.MNU;
  }

  /**
   * Combines the ordered menu bar fragments, the base fragment last. The
   * merging itself is done by an <code>OrderingIDMerger</code>.
   *
   * @param fragments
   *          the ordered configuration fragments
   *
   * @return a composite configuration representing the union
   */
  @Override
  public Document merge(ConfigFragment... fragments)
  throws ConfigurationException {
    return new OrderingIDMerger().mergeFragments(fragments);
  }

}
