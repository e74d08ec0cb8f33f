package norvora.util.common.tab;

import org.w3c.dom.Document;

/**
 * Holds one configuration fragment with its configuration id and component
 * name.
 */
public class ConfigFragmentImpl implements ConfigFragment {

  private final String id;

  private final String componentName;

  private final Document fragment;

  // __________________________________________________________________________
  /**
   * Creates a configuration fragment.
   *
   * @param id
   *          the configuration id
   * @param componentName
   *          the application component contributing the fragment
   * @param fragment
   *          the parsed fragment
   */
  public ConfigFragmentImpl(final String id, final String componentName,
    final Document fragment) {

    this.id = id;
    this.componentName = componentName;
    this.fragment = fragment;
  }

  /** {@inheritDoc} */
  @Override
  public String getId() {
    return id;
  }

  /** {@inheritDoc} */
  @Override
  public String getComponentName() {
    return componentName;
  }

  /** {@inheritDoc} */
  @Override
  public Document getFragment() {
    return fragment;
  }
}
