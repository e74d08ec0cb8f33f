package norvora.util.cache;

/**
 * Cache event listener interface.<br>
 * Add an implementation of this interface to your cache to be notified of
 * certain cache events.
 */
public interface CacheListener<K> {
  /**
   * Called when a cache has been cleared.
   */
  void onClear();

  /**
   * Called we an object is evicted from a cache.
   *
   * @param key the key
   */
  void onEvict(K key);

  /**
   * Called when an object is put into a cache.
   *
   * @param key the key
   */
  void onPut(K key);

  /**
   * Called when an object is updated (replacing a cached object with the same
   * key) in a cache.
   *
   * @param key the key
   */
  void onUpdate(K key);

  /**
   * Called when an object is removed (evicition excluded) from a cache.
   *
   * @param key the key
   */
  void onRemove(K key);
}
