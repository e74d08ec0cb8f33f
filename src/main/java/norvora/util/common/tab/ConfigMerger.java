package norvora.util.common.tab;

import org.w3c.dom.Document;

/**
 * Merges the fragments of one kind of configuration into one document.
 */
public interface ConfigMerger {

  /**
   * Gets the kind of configuration this merger handles.
   *
   * @return the configuration type
   */
  ConfigType getType();

  /**
   * Merges the ordered fragments of a configuration; the base fragment is the
   * last one.
   *
   * @param fragments
   *          the ordered configuration fragments
   * @return the merged configuration
   * @throws ConfigurationException
   *           if the fragments cannot be merged
   */
  Document merge(ConfigFragment... fragments) throws ConfigurationException;
}
