package norvora.util.cache.internal.impl;

import norvora.util.cache.CacheGroup;

/**
 * The MultiInstanceCache with visibility limited to the thread on which this
 * instance of the cache was created.
 */
public class ThreadLocalCache<K, V> extends MultiInstanceCache<K, V> {

  /**
   * Creates a cache whose instance name is based on the given thread name.
   *
   * @param cacheGroup Parent cache group of this cache.
   * @param name Name of this cache.
   * @param threadName Name of the thread, used as the base instance name.
   */
  ThreadLocalCache(final CacheGroup cacheGroup, final String name,
    final String threadName) {
    // The instance name becomes the thread name plus "-" plus the hash code. The statistics
    // differentiator is left null.
    super(cacheGroup, name, threadName);
  }
}
