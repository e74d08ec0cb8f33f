package norvora.util.cache.internal.impl.ehcache;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

import net.sf.ehcache.CacheException;
import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Status;
import net.sf.ehcache.loader.CacheLoader;

/**
 * Adapter class that enables a Norvora Cache implementation to be wrapped as an
 * Ehcache implementation.
 * 
 * @param <K> The type of the key to the cache.
 * @param <V> The type of the value to the cache.
 */
public final class EhcacheCacheLoaderAdapter<K, V> implements
  CacheLoader,
  Cloneable {

  /** The cache loader to be adapted **/
  private final norvora.util.cache.CacheLoader<K, V> adaptedCacheLoader;

  /** The state of this cache loader. **/
  private Status status;

  /**
   * Constructor.
   *
   * @param adapted the cache loader to be adapted.
   */
  EhcacheCacheLoaderAdapter(norvora.util.cache.CacheLoader<K, V> adapted) {
    // Status stays uninitialised until ehcache calls init().
    adaptedCacheLoader = adapted;

    // The default state of the cache loader.
    this.status = Status.STATUS_UNINITIALISED;
  }

  @Override
  public CacheLoader clone(Ehcache cache) throws CloneNotSupportedException {

    // Shallow copy that shares the adapted loader and copies the current status. The cache
    // argument is not used.
    @SuppressWarnings("unchecked")
    EhcacheCacheLoaderAdapter<K, V> clone = (EhcacheCacheLoaderAdapter<K, V>) clone();

    return clone;
  }

  @Override
  public void dispose() throws CacheException {
    this.adaptedCacheLoader.dispose();
    this.status = Status.STATUS_SHUTDOWN;
  }

  @Override
  public String getName() {
    // The loader's toString is used as the name, so different instances may share one.
    return this.adaptedCacheLoader.toString();
  }

  @Override
  public Status getStatus() {
    return this.status;
  }

  @Override
  public void init() {
    this.adaptedCacheLoader.init();
    this.status = Status.STATUS_ALIVE;
  }

  @Override
  public Object load(Object key) throws CacheException {
    // Any exception from the loader becomes a CacheException, which EhcacheCache rethrows as
    // CacheOperationException.
    try {
      @SuppressWarnings("unchecked")
      V val = this.adaptedCacheLoader.load((K) key);
      return val;
    } catch (Exception e) {
      throw new CacheException(e);
    }
  }

  @SuppressWarnings("rawtypes")
  @Override
  public Object load(Object key, Object argument) {
    // Ignore the argument
    return this.load(key);
  }

  @SuppressWarnings({
    "unchecked", "rawtypes"
  })
  @Override
  public Map loadAll(Collection keys) {
    // The keys are copied into a new set, so duplicates collapse and EhcacheCache's later removals
    // from its own set do not reach the loader.
    try {
      // It is possible for the keys set to be null - this indicates that
      // all the data should be loaded.
      return this.adaptedCacheLoader.loadAll((keys == null) ? null : new HashSet<K>(
          keys));

    } catch (Exception e) {
      throw new CacheException(e);
    }
  }

  @SuppressWarnings("rawtypes")
  @Override
  public Map loadAll(Collection keys, Object argument) {
    return this.loadAll(keys);
  }

  /**
   * Get the cache loader that is adapted by this object.
   *
   * @return the cache loader being wrapped by this object.
   */
  norvora.util.cache.CacheLoader<K, V> getAdaptedCacheLoader() {
    return this.adaptedCacheLoader;
  }
}
