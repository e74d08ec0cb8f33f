package norvora.util.cache.internal.impl.ehcache;

import norvora.util.cache.CacheListener;

import net.sf.ehcache.CacheException;
import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;
import net.sf.ehcache.event.CacheEventListener;

/**
 * Custom implementation of the CacheEventListener interface.
 *
 * This is provided so that it can be registered as an ehcache
 * cache listener, but calls the contract of the
 * cache listener defined in the Norvora caching architecture.
 * 
 * @param <K> The type of the key to the cache.
 */
public final class EhcacheCacheListenerAdapter<K> implements
  CacheEventListener, Cloneable {

  /** The norvora listener to be adapted to an ehcache listener */
  private final CacheListener<K> adaptedCacheListener;

  /**
   * Constructor for the Cache Event Listener Adapter.
   *
   * @param adapted The Norvora cache listener to be adapted.
   */
  EhcacheCacheListenerAdapter(CacheListener<K> adapted) {
    adaptedCacheListener = adapted;
  }

  @Override
  public void dispose() {
    // Nothing to release.
  }

  /**
   * @param cache The cache object.
   * @param element The element that has been evicted.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void notifyElementEvicted(Ehcache cache, Element element) {
    // Only the key is forwarded; the element's value is not passed to the listener.
    adaptedCacheListener.onEvict((K) element.getObjectKey());
  }

  /**
   * @param cache The cache object.
   * @param element The element that has expired.
   */
  @Override
  public void notifyElementExpired(Ehcache cache, Element element) {
    // Do nothing. This is not supported in Curams caching architecture.
  }

  /**
   * @param cache The cache object.
   * @param element The element that has been put.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void notifyElementPut(Ehcache cache, Element element)
    throws CacheException {
    adaptedCacheListener.onPut((K) element.getObjectKey());
  }

  /**
   * @param element The element that has been removed.
   * @param cache The cache object.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void notifyElementRemoved(Ehcache cache, Element element)
    throws CacheException {
    adaptedCacheListener.onRemove((K) element.getObjectKey());
  }

  /**
   *
   * @param cache The cache object.
   * @param element The element that has been updated.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void notifyElementUpdated(Ehcache cache, Element element)
    throws CacheException {
    adaptedCacheListener.onUpdate((K) element.getObjectKey());
  }

  /**
   * @param cache The cache object.
   *
   */
  @Override
  public void notifyRemoveAll(Ehcache cache) {
    // A removeAll reaches the listener as a single onClear, not as one onRemove per key.
    adaptedCacheListener.onClear();
  }

  /**
   * Shallow clone: the copy shares the same listener, so identity matching in
   * EhcacheCache.removeListener still finds copies.
   */
  @Override
  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new RuntimeException(e); // Should never occur.
    }
  }

  // Package access; used by EhcacheCache.removeListener(...)
  /**
   * @return The Norvora cache listener which is wrapped or adapted by this
   * object.
   */
  CacheListener<K> getAdaptedCacheListener() {
    // Compared by identity in EhcacheCache.removeListener.
    return adaptedCacheListener;
  }
}
