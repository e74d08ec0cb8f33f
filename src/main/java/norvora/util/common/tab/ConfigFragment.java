package norvora.util.common.tab;

import org.w3c.dom.Document;

/**
 * One fragment of a configuration, as contributed by one application
 * component.
 */
public interface ConfigFragment {

  /**
   * Gets the id of the configuration the fragment belongs to.
   *
   * @return the configuration id
   */
  String getId();

  /**
   * Gets the name of the application component contributing the fragment.
   *
   * @return the component name
   */
  String getComponentName();

  /**
   * Gets the parsed fragment.
   *
   * @return the fragment document
   */
  Document getFragment();
}
