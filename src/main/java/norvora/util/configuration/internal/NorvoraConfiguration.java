package norvora.util.configuration.internal;

import java.util.Iterator;

/**
 * Internal interface to access configuration parameters. This interface serves
 * as superset of the interface exposed for other applications to employ.
 */
public interface NorvoraConfiguration extends
  norvora.util.configuration.NorvoraConfiguration {

  /**
   * Method to be invoked when the configuration has changed
   * behind the scenes. This is useful to reload new config data
   * members, invoke default methods and / or notifying interested observers.
   */
  void configurationChanged();

  /**
   * Obtain some statistics about the configuration object.
   * @return Statistics about the configuration object.
   */
  ConfigurationStats getStats();

  /**
   * Reset the stats for each of the configuration parameters.
   */
  void resetStats();

  /**
   * Obtain an iterator that iterates over the configuration parameters.
   * @return Iterator that iterates over the configuration parameters.
   */
  Iterator<String> getIterator();

}
