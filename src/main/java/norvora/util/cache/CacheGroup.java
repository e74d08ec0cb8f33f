package norvora.util.cache;

import java.util.Collection;
import java.util.Set;

/**
 * Represents a group of caches. Cache groups do not serve any run-time purpose.
 * Instead, they serve a clustering (sphere of inter-related caches) and
 * configuration (particular settings applied to a group of caches)
 * functionality.
 */
public interface CacheGroup {

  /**
   * Fetch a cache by unique name within this group.
   *
   * @param cacheName Cache unique name
   * @param <K> the key
   * @param <V> the value
   *
   * @return The cache, or null if no cache exists with the specified name
   */
  <K, V> Cache<K, V> getCache(String cacheName);

  /**
   * Fetch the current cache names.
   *
   * @return A collection of strings to represent cache names
   */
  Set<String> getCacheNames();

  /**
   * Returns a collection of all the caches in this CacheGroup.
   *
   * @return A Collection with each object being a Cache
   */
  Collection<Cache> getCaches();

  /**
   * Fetch the name of this CacheGroup
   *
   * @return String the name of this CacheGroup
   */
  String getName();

  /**
   * Shut down this group. All caches will be removed from it. All
   * internal and external resources held will be released. The
   * group instance will be not usable after the shutdown is performed.
   */
  void shutdown();

}
