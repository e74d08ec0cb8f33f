package norvora.util.cache;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The cache interface.
 */
public interface Cache<K, V> {

  /**
   * Adds a cache listener to this cache.
   *
   * @param listener the listener
   *
   * @see #removeListener(CacheListener)
   */
  void addListener(CacheListener<K> listener);

  /**
   * Removes a cache listener from this cache.
   *
   * @param listener the listener
   *
   * @see #addListener(CacheListener)
   */
  void
    removeListener(CacheListener<K> listener);

  /**
   * Clear cache contents.
   */
  void clear();

  /**
   * Check for a key in the cache. A difference between using this method and
   * calling #get(...) is that all loaders will be skipped if the cached item is
   * not present.
   *
   * @param key the key
   *
   * @return true if an item with the specified key exist in cache
   */
  boolean containsKey(K key);

  /**
   * Perform a check for a specific item value in cache.
   *
   * @param value the value
   *
   * @return true if an item with the specified value exists
   */
  boolean containsValue(V value);

  /**
   * Create a cached item in cache, using the provided key value.
   *
   * @param key the key
   * @param value the value
   */
  void put(K key, V value);

  /**
   * Remove a cache entry. If this cache participates in nested read-through
   * caching layers then all child cache layers are involved in this operation.
   *
   * @param key the key
   *
   * @return the removed object or null if it was not cached
   */
  V remove(K key);

  /**
   * Fetch multiple cache values using provided collection of keys. A difference
   * between using this method and calling #get(...) is that all loaders will be
   * skipped if the cached value is not present.
   *
   * @param keys iterable collection of keys to retrieve values for
   *
   * @return A map linking the requested keys values. This method wil not return
   * values for keys that do not return a value
   */
  Map<K, V> getAll(Set<K> keys);

  /**
   * Fetch a cache value using provided key value.
   *
   * @param key Unique key
   * @return A cached object, or null if not currently available
   */
  V get(K key);

  /**
   * Fetch a cache entry using provided key. This method will return <code>null</code> if there
   * is no entry for a key. Any other caches in the hierarchy are bypassed. Underlying loaders
   * are not invoked.
   * @param key identifies the entry to retreive.
   * @return requested entry or <code>null</code> if there is no such entry.
   *
   */
  CacheEntry<V> getEntry(K key);

  /**
   * Load a cache entry, using provided key value.
   *
   * @param key the key
   */
  void load(K key);

  /**
   * Load multiple cache entries, using the provided collection of keys.
   *
   * @param keys the keys specifying the entries to load. The entries with the
   *          specified keys will be loaded into the cache if they don't already
   *          exist and if a registered loader can provide a value for the given
   *          key.
   */
  void loadAll(Set<K> keys);

  /**
   * Fetch a copy of the current cache value, if still available.
   *
   * @param key the key
   *
   * @return A reference to the cached object
   */
  V peek(K key);

  /**
   * Register a new cache value loader implementation on this cache.
   *
   * @param loader the loader
   *
   * @see #unregisterCacheLoader(CacheLoader)
   */
  void registerCacheLoader(CacheLoader<K, V> loader);

  /**
   * Removes a cache value loader implementation from this cache.
   *
   * @param loader the loader
   *
   * @see #registerCacheLoader(CacheLoader)
   */
  void
    unregisterCacheLoader(CacheLoader<K, V> loader);

  /**
   * Retrieve this cache statistics.
   *
   * @param accuracy The statistics precision level required.
   *
   * @return the statistics of this cache
   */
  CacheStatistics getStatistics(CacheStatistics.Accuracy accuracy);

  /**
   * Reset this cache statistics.
   */
  void resetStatistics();

  /**
   * Get the name of this cache.
   *
   * @return the name of this cache
   */
  String getName();

  /**
   * Returns an {@link Iterator} to iterate over the keys
   * of the entries in this cache.
   *
   * @return iterator over the keys in this cache.
   */
  Iterator<K> getKeyIterator();

  /**
   * Registers a CacheEvictionApprover on to this cache. A CacheEvictionApprover
   * is used to determine if a caches should evict an entry.
   *
   * @param approver
   */
  void registerEvictionApprover(
    CacheEvictionApprover<K, V> approver);

  /**
   * Unregisters the CacheEvictionApprover from this cache if the cache
   * registered it.
   *
   * @param approver
   */
  void unregisterEvictionApprover(
    CacheEvictionApprover<K, V> approver);

}
