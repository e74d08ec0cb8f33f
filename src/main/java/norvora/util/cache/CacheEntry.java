package norvora.util.cache;

/**
 * A cache entry.
 */
public interface CacheEntry<V> {

  /**
   * Get the cached object.
   * @return the cached object
   */
  V getObject();

  /**
   * The time that this entry was created.
   */
  long getTimeCreated();

  /**
   * The time that this entry was last accessed
   */
  long getTimeLastAccessed();
}
