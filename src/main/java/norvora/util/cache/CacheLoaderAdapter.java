package norvora.util.cache;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Adapter class/interface implementation for the {@link CacheLoader} interface.
 *
 */
public abstract class CacheLoaderAdapter<K, V> implements CacheLoader<K, V> {

  /**
   * Creates the adapter.
   */
  protected CacheLoaderAdapter() {
  }

  /**
   * Notification that the loader is being unregistered from the cache.
   */
  @Override
  public void dispose() {
    // No-op.
  }

  /**
   * Notification that the loader is being registered on the cache.
   */
  @Override
  public void init() {
    // No-op.
  }

  /**
   * Load multiple cache values using provided collection of keys.
   *
   * @param keys collection of keys to load values for
   *
   * @return a map of key value pairs. It's safe practice to perform checks for
   * partial failure, which may not be added to the map as null keys or values
   * are not permitted. The method returns <code>null</code> if no keys were
   * provided or no values could be loaded.
   */
  @Override
  public Map<K, V> loadAll(Set<K> keys) throws Exception {
    // A null key set gives null rather than an empty map.
    if (keys == null) {
      return null;
    }
    Map<K, V> ret = new HashMap<K, V>();
    for (K key : keys) {
      V val = load(key);
      // Keys whose load returns null are left out of the map, so it never holds null values.
      if (val != null) {
        ret.put(key, val);
      }
    }

    // An empty result is returned as null, so an empty key set also yields null. Callers must
    // check for null rather than size.
    return (ret.size() == 0) ? null : ret;
  }
}
