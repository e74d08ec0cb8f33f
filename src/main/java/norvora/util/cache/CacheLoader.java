package norvora.util.cache;

import java.util.Map;
import java.util.Set;

/**
 * Loads the values of cache keys. Many caches may share a loader.
 *
 * @param <K> the key
 * @param <V> the value
 *
 */
public interface CacheLoader<K, V> {

  /**
   * Notification that the loader is being registered on the cache.
   */
  void init();

  /**
   * Notification that the loader is being unregistered from the cache.
   */
  void dispose();

  /**
   * Load an item into the cache using the provided cache item key.
   *
   * @param key the key for the entry to be loaded
   *
   * @return the loaded object or null
   */
  V load(K key) throws Exception;

  /**
   * Load multiple cache values using provided collection of keys.
   *
   * @param keys collection of keys to load values for
   *
   * @return a map of key value pairs. It's safe practice to perform checks for
   * partial failure, which may not be added to the map as null keys or values
   * are not permitted. The method returns <code>null</code> if no keys were
   * provided.
   */
  Map<K, V> loadAll(Set<K> keys) throws Exception;
}
