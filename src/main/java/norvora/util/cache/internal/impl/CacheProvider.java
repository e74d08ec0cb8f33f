package norvora.util.cache.internal.impl;

import norvora.util.cache.CacheGroupFactory;

/**
 * SPI for a cache provider. A cache provider is just a simple class that can
 * also perform something on shutdown.
 *
 */
public interface CacheProvider
  extends CacheGroupFactory {

  /**
   * Perform any cleanup required.
   */
  void shutdown();

}
