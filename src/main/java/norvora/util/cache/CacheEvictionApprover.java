package norvora.util.cache;

/**
 * A cache eviction approver approves eviction of an object from a cache.
 * Multiple approvers can exist on a cache and only are objects that
 * get approved for eviction can be evicted.
 *
 */
public interface CacheEvictionApprover<K, V> {

  /**
   * Approves eviction of a cache entry.
   *
   * @param key the key for the cache entry
   * @param entry The cache entry to approve eviction of
   * @return true if the entry should be evicted
   */
  boolean approveEviction(K key, CacheEntry<V> entry);
}
