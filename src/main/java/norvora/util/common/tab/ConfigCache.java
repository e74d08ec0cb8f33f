package norvora.util.common.tab;

import org.w3c.dom.Document;

/**
 * A cache of configurations, keyed by resource name.
 */
public interface ConfigCache {

  /**
   * Checks whether a configuration is cached.
   *
   * @param resourceName
   *          the resource name of the configuration
   * @return true if it is cached
   */
  boolean contains(String resourceName);

  /**
   * Gets a cached configuration.
   *
   * @param resourceName
   *          the resource name of the configuration
   * @return the configuration, or null
   */
  Document get(String resourceName);

  /**
   * Caches a configuration.
   *
   * @param resourceName
   *          the resource name of the configuration
   * @param config
   *          the configuration
   */
  void put(String resourceName, Document config);

  /**
   * Removes all cached configurations.
   */
  void clearCache();
}
