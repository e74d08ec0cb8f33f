package norvora.util.cache.internal.impl.ehcache;

import norvora.util.cache.Cache;
import norvora.util.cache.CacheGroup;
import norvora.util.cache.internal.admin.CacheConfigurationHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Ehcache;

/**
 * Custom implementation of the CacheGroup interface
 * that acts as a wrapper for Ehcache.
 */
public final class EhcacheCacheGroup implements CacheGroup {

  /** The actual instance of the cache group to be adapted. */
  private final CacheManager adaptedCacheGroup;

  /** The caches already fetched from this group, by name. */
  private final Map<String, EhcacheCache> caches;

  /**
   * Constructor - Sets a reference to the Ehcache
   * CacheManager it is wrapping.
   *
   * @param cm The Ehcache CacheManager to wrap.
   */
  EhcacheCacheGroup(CacheManager cm) {
    adaptedCacheGroup = cm;
    caches = new ConcurrentHashMap<String, EhcacheCache>();
  }

  /**
   * Synchronized so that concurrent first requests for a name create and configure only one
   * wrapper.
   */
  @Override
  public synchronized <K, V> Cache<K, V> getCache(String cacheName) {

    // Check if the cache has already been loaded
    @SuppressWarnings("unchecked")
    EhcacheCache<K, V> cache = (EhcacheCache<K, V>) caches.get(cacheName);
    if (cache == null) {
      // The cache hasn't previously been loaded!
      // We will now load it into our cached map of caches
      Ehcache ehCache = adaptedCacheGroup.getEhcache(cacheName);
      if (ehCache == null) {
        // We did not find a matching cache defined in the configuration.
        // Add a cache with the default configuration to the Ehcache adapted
        // CacheManager with this name.
        adaptedCacheGroup.addCache(cacheName);

        // Get the new Cache
        ehCache = adaptedCacheGroup.getEhcache(cacheName);
      }

      if (ehCache == null) {
        // Could not produce a cache with the given name.
        return null;
      }

      // Wrap it into our own cache.
      cache = new EhcacheCache<K, V>(ehCache);
      // Configuration is applied before the wrapper is stored, so callers never get an
      // unconfigured instance.
      CacheConfigurationHelper.applyCacheConfiguration(this.getName(), cache);

      // Put it into our map of caches
      this.caches.put(cacheName, cache);
    }

    // The same instance is returned for a name whatever K and V the caller asks for; the cast is
    // unchecked.
    return (Cache<K, V>) cache;
  }

  /**
   * Lists only caches fetched through this group, as a live read-only view of the map's keys.
   */
  @Override
  public Set<String> getCacheNames() {
    // Returning an unmodifiable Set so any add/remove calls
    // would throw an exception (if attempted).
    return Collections.unmodifiableSet(caches.keySet());
  }

  @Override
  public Collection<Cache> getCaches() {
    // A snapshot; later getCache calls do not change the returned collection.
    return new ArrayList<Cache>(this.caches.values());
  }

  @Override
  public String getName() {
    return adaptedCacheGroup.getName();
  }

  @Override
  public void shutdown() {
    // Wrappers stay in the map after the manager shuts down.
    adaptedCacheGroup.shutdown();
  }
}
