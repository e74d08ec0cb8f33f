package norvora.util.cache.internal.admin;

import norvora.util.cache.Cache;

/**
 * Interface for Caches that are configurable at runtime.
 *
 * @param <K>
 * @param <V>
 */
public interface ConfigurableCache<K, V> extends Cache<K, V> {

    /**
     * Tries to configure the implementation of this cache as defined by the given {@link CacheConfiguration}.
     * @param conf
     */
    public void configure(CacheConfiguration conf);

    /**
     * Returns the current configuration of this cache.
     * @return the current configuration
     */
    public CacheConfiguration getConfiguration();

}
