package norvora.util.cache.internal.impl;

import norvora.util.cache.Cache;

/**
 * Implementation of a pure thread-local cache group.
 */
public class ThreadLocalCacheGroup extends AbstractThreadLocalCacheGroup {

  /** Fixed name of the thread group. */
  public static final String CACHE_GROUP_NAME = "thread-group"; //$NON-NLS-1$

  /**
   * Default constructor, initializes group with {@value #CACHE_GROUP_NAME}
   * name.
   */
  public ThreadLocalCacheGroup() {
    super(CACHE_GROUP_NAME);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected <K, V> Cache<K, V> createCache(final String name) {

    // The name recorded is that of the thread calling createCache, which is the thread requesting
    // the cache.
    return new ThreadLocalCache<>(this, name, Thread.currentThread().getName());
  }
}
