package norvora.util.cache.internal.impl;

import norvora.util.cache.CacheEntry;

import java.util.Date;

/**
 * A default cache entry with some simple statistics.
 *
 * @param <V> The type of the cached value.
 */
public class DefaultCacheEntry <V> implements CacheEntry<V> {

  /** The value that is cached. */
  private V object;

  /** Time this object was created. */
  private long timeCreated;

  /** Last access time. */
  private long timeLastAccessed;

  /**
   * Constructor.
   *
   * @param obj The object to cache.
   */
  public DefaultCacheEntry(V obj) {
    object = obj;
    // Both timestamps start at the same instant.
    resetTimestamps();
  }

  /**
   * Creates an entry with given values for creation and last accessed.
   * 
   * @param object The object to cache.
   * @param timeCreated The creation time.
   * @param timeLastAccessed The last access time.
   */
  public DefaultCacheEntry(V object, long timeCreated, long timeLastAccessed) {

    // The given times are stored unchecked, so the last access time may precede the creation time.
    this.object = object;
    this.timeCreated = timeCreated;
    this.timeLastAccessed = timeLastAccessed;
  }

  /**
   * Sets the cached object.
   *
   * @param object the cached object.
   */
  public void setObject(V object) {
    this.object = object;
    // Replacing the value counts as a new entry, so its age is measured from the last set.
    resetTimestamps();
  }

  /**
   * Access the object. Updates the last access timestamp to now.
   *
   * @return The cached object.
   */
  public V accessObject() {
    // Only this accessor updates the access time. getObject leaves it unchanged.
    timeLastAccessed = System.currentTimeMillis();
    return object;
  }

  /**
   * Determines if the current stored object is equal to the object passed in.
   * If both objects are null it is also deemed to be equal.
   *
   * @param val the object to compare to.
   * @return boolean, true if the cache contains the object false otherwise.
   */
  public boolean contains(V val) {
    
    // A stored null matches only null. Otherwise the stored object's equals decides.
    if (object == null) {
      return val == null;
    }
    return object.equals(val);
  }

  @Override
  public V getObject() {
    return object;
  }

  @Override
  public long getTimeCreated() {
    return timeCreated;
  }

  @Override
  public long getTimeLastAccessed() {
    return timeLastAccessed;
  }

  @Override
  public String toString() {
    return "Object: " + object + ". Time created: " + new Date(timeCreated)
        + ". Last accessed: " + new Date(timeLastAccessed);
  }

  /**
   * Reset timestamps to now.
   */
  public void resetTimestamps() {

    timeCreated = System.currentTimeMillis();
    // Both fields copy one clock reading, so a fresh entry never shows an access before its
    // creation.
    timeLastAccessed = timeCreated;
  }
}
