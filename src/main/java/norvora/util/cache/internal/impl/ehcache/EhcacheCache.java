package norvora.util.cache.internal.impl.ehcache;

import norvora.util.cache.CacheEntry;
import norvora.util.cache.CacheEvictionApprover;
import norvora.util.cache.CacheListener;
import norvora.util.cache.CacheStatistics;
import norvora.util.cache.exception.CacheOperationException;
import norvora.util.cache.internal.admin.CacheConfiguration;
import norvora.util.cache.internal.admin.ConfigurableCache;
import norvora.util.cache.internal.impl.DefaultCacheEntry;
import norvora.util.cache.internal.impl.ReadOnlyKeyIterator;
import norvora.util.jmx.NumericCounterStatistics;
import norvora.util.jmx.NumericCounterStatisticsAggregator;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheException;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;
import net.sf.ehcache.Statistics;
import net.sf.ehcache.event.CacheEventListener;
import net.sf.ehcache.loader.CacheLoader;
import net.sf.ehcache.store.MemoryStoreEvictionPolicy;

/**
 * Custom implementation of the <code>Cache</code> interface that acts as a
 * wrapper for ehCache.
 */

public final class EhcacheCache<K, V> implements ConfigurableCache<K, V> {

  /** Logger object used for this class. */
  private static final Logger kLog = Logger.getLogger(EhcacheCache.class
      .getName());

  /** The number of locks to use for loading from the underlying data store. **/
  private static final int kNumberOfLocks = 10;

  /** The actual set of locks to use for loading. **/
  private List<Object> locks;

  /** The actual cache */
  private volatile Ehcache adaptedCache;

  /** The last access time of this cache. */
  private long lastAccessTime;

  /** The statistics for the time taken for the get() operation. */
  private final NumericCounterStatisticsAggregator statsForGetTime;

  /** True if the cache is disabled. */
  private volatile boolean disabled;

  /**
   * Pairs one stripe lock with the keys of a bulk request that hash to it, so each lock is taken
   * once per request.
   */
  public static class LockTuple<K> {

    private final Object lock;

    private final Set<K> keys;

    /** Constructor. */
    public LockTuple(Object lockObject, Set<K> keysForLock) {
      lock = lockObject;
      keys = keysForLock;
    }

    public Object getLock() {
      return lock;
    }

    public Set<K> getKeys() {
      return keys;
    }

    void addKey(K key) {
      keys.add(key);
    }
  }

  /**
   * Constructor.
   *
   * @param adapted the ehCache cache to be adapted.
   */
  EhcacheCache(Ehcache adapted) {
    adaptedCache = adapted;
    statsForGetTime = new NumericCounterStatisticsAggregator();

    // Ten lock objects shared by key hash. Keys on the same stripe wait for each other's loads
    // even when the keys differ.
    this.locks = new LinkedList<Object>();

    // Build the locks for loading for the cache.
    for (int num = 0; num < kNumberOfLocks; num++) {
      this.locks.add(new Object());
    }

    // Made unmodifiable so the stripe count and the key-to-lock mapping stay fixed for the life of
    // the wrapper.
    locks = Collections.unmodifiableList(locks);
  }

  @Override
  public synchronized void addListener(CacheListener<K> listener) {
    adaptedCache.getCacheEventNotificationService().registerListener(
      new EhcacheCacheListenerAdapter<K>(listener));
  }

  @Override
  public void clear() {
    adaptedCache.removeAll();
  }

  @Override
  public boolean containsKey(K key) {
    return adaptedCache.isKeyInCache(key);
  }

  @Override
  public boolean containsValue(V value) {
    return adaptedCache.isValueInCache(value);
  }

  @SuppressWarnings("unchecked")
  @Override
  public V get(K key) {

    // Store the last access time for the cache.
    this.updateLastAccessTime();

    // Check if cache is enabled.
    long start = System.nanoTime();
    try {

      // While disabled, every get goes to the loaders, and put() drops the loaded value, so
      // nothing is cached.
      if (!disabled) {

        Element el = adaptedCache.get(key);

        if (el == null) {
          // If the key was not found in the cache, then try loading it from
          // the underlying data store.
          return this.loadWithLoader(key);
        }

        return (V) el.getObjectValue();

      } else {
        // Cache is disabled.
        // Load from the underlying data store.
        return this.loadWithLoader(key);
      }
    } finally {
      // Store the get statistics.
      statsForGetTime.add(System.nanoTime() - start);
    }
  }

  /**
   * Load the value for the key from the underlying data store.
   *
   * @param key the key to load.
   *
   * @return the value for the key.
   */
  @SuppressWarnings("unchecked")
  private V loadWithLoader(K key) {

    try {
      // Re-checks with getQuiet under the stripe lock, so a value loaded by another thread while
      // this one waited is returned instead of loaded again. getQuiet also leaves hit and miss
      // statistics untouched.
      synchronized (this.getLockForKey(key)) {

        // Check if the value was placed in the cache.
        Element el = adaptedCache.getQuiet(key);

        if (el != null) {
          return (V) el.getObjectValue();
        }

        List<CacheLoader> loaders = adaptedCache.getRegisteredCacheLoaders();

        if (loaders != null) {

          // The first loader that returns a non-null value wins, and the remaining loaders are not
          // asked.
          for (CacheLoader loader : loaders) {

            // Load the value.
            V loaded = (V) loader.load(key);

            if (loaded != null) {
              this.put(key, loaded);

              return loaded;
            }
          }
        }
      }

      // Returns null when there are no loaders or every loader returned null; nothing is cached
      // then.
      return null;

    } catch (CacheException e) {
      throw new CacheOperationException(key, e);
    }
  }

  /**
   * Load the underlying data for the keys.
   *
   *
   * @param keys the keys to load.
   *
   * @return the loaded data or null if none.
   */
  @SuppressWarnings("unchecked")
  private Map<K, V> loadWithLoader(Set<K> keys) {

    // Check if the cache is being bulk loaded.
    if (keys == null) {

      // A null key set means load everything. This uses stripe 0, which is the same lock as a null
      // key and as keys whose hash maps to 0. The result is always null.
      synchronized (this.getLockForKey(null)) {

        List<CacheLoader> loaders = adaptedCache.getRegisteredCacheLoaders();

        for (CacheLoader loader : loaders) {
          Map<K, V> loaded = loader.loadAll(null);

          if (loaded != null) {

            if (loaded.size() > 0) {
              // Place the loaded data into the cache.
              for (Map.Entry<K, V> me : loaded.entrySet()) {
                this.put(me.getKey(), me.getValue());
              }
            }
          }
        }
      }

      return null;
    }

    try {

      // The map for values that are loaded.
      Map<K, V> ret = new HashMap<K, V>();

      // Get the locks for the keys that need loading.
      List<LockTuple<K>> locks = this.getLockForKeys(keys);

      // Randomise the order of the locks acquired.
      Collections.shuffle((List<?>) locks);

      // Load in order of the randomised locks.
      for (LockTuple<K> lock : locks) {

        synchronized (lock.getLock()) {

          Set<K> keySubset = lock.getKeys();
          Set<K> leftToLoad = new HashSet<K>(keySubset);

          // Check which of the keys from the lock have been loaded by another
          // thread while we couldn't get the lock.
          for (K key : keySubset) {

            // Keys put in by another thread while this one waited are skipped. They are not added
            // to the returned map either.
            if (adaptedCache.isKeyInCache(key)) {
              // Key has been loaded.
              leftToLoad.remove(key);
            }
          }

          if (leftToLoad.size() > 0) {

            // There are keys that need to be loaded.
            // Load for the set of remaining keys.
            List<CacheLoader> loaders = adaptedCache.getRegisteredCacheLoaders();

            if (loaders != null) {

              // Each later loader is asked only for keys still missing, because keys with values
              // are removed from leftToLoad.
              for (CacheLoader loader : loaders) {

                // Load from the underlying data store.
                Map<K, V> loaded = loader.loadAll(leftToLoad);

                if (loaded != null) {
                  // Place the loaded data into the cache.
                  for (Map.Entry<K, V> me : loaded.entrySet()) {
                    V val = me.getValue();
                    K key = me.getKey();

                    // A null value is neither cached nor returned, and the key stays in leftToLoad
                    // for the next loader.
                    if (val != null) {
                      // Only put the loaded data into the result map if there
                      // is an actual value for the key.
                      this.put(key, val);
                      ret.put(key, val);

                      // Record this key as having been loaded.
                      leftToLoad.remove(key);
                    }
                  }
                }
              }
            }
          }
        }
      }

      // An empty result is returned as null, not as an empty map.
      if (ret != null && ret.size() > 0) {
        // Return the loaded data.
        return ret;
      }

      return null;

    } catch (CacheException e) {
      throw new CacheOperationException(e);
    }
  }

  @Override
  public Map<K, V> getAll(Set<K> keys) {

    // Store the last access time for the cache.
    this.updateLastAccessTime();

    if (!disabled) {

      // When enabled, null keys give null. When disabled, null is passed on to the bulk load of
      // all data, which also returns null.
      if (keys == null) {
        return null;
      }

      Set<K> notInCache = new HashSet<K>();
      Map<K, V> ret = new HashMap<K, V>();

      for (K key : keys) {
        Element el = adaptedCache.get(key);

        if (el != null) {
          ret.put(key, (V) el.getObjectValue());
        } else {
          notInCache.add(key);
        }
      }

      // With an empty notInCache set, no locks are taken and null comes back.
      Map<K, V> loaded = this.loadWithLoader(notInCache);

      if (loaded != null) {
        ret.putAll(loaded);
      }

      if (ret != null && ret.size() > 0) {
        return ret;
      }

      return null;

    } else {
      // The disabled cache was cleared by configure(), so every key goes to the loaders.
      return this.loadWithLoader(keys);
    }
  }

  @Override
  public void load(K key) {

    loadWithLoader(key);
  }

  @Override
  public void loadAll(Set<K> keys) {

    loadWithLoader(keys);

  }

  /**
   * Unlike get(), this never calls loaders and never changes statistics or the last access time.
   */
  @Override
  public V peek(K key) {
    Element el = adaptedCache.getQuiet(key);

    if (el == null) {
      return null;
    }

    return (V) el.getObjectValue();
  }

  @Override
  public void put(K key, V value) {

    if (!disabled) {
      // Puts while disabled are dropped silently. This also keeps loaded values out of the cache.
      adaptedCache.put(new Element(key, value));
    }

  }

  @Override
  public V remove(K key) {

    // The value returned is the one read by getQuiet before the separate remove call.
    Element el = adaptedCache.getQuiet(key);

    if (el == null) {
      return null;
    }

    Object ret = el.getObjectValue();
    adaptedCache.remove(key);
    return (V) ret;
  }

  @SuppressWarnings("rawtypes")
  @Override
  public synchronized void removeListener(CacheListener<K> listener) {

    Set allListeners = adaptedCache.getCacheEventNotificationService().getCacheEventListeners();

    if (allListeners == null) {
      return;
    }

    for (Object obj : allListeners) {

      if (obj instanceof EhcacheCacheListenerAdapter<?>) {
        EhcacheCacheListenerAdapter<?> adapter = (EhcacheCacheListenerAdapter<?>) obj;

        // Matched by identity. Only the first matching adapter is unregistered.
        if (adapter.getAdaptedCacheListener() == listener) {
          adaptedCache.getCacheEventNotificationService().unregisterListener(
            adapter);
          return;
        }
      }
    }
  }

  @SuppressWarnings("rawtypes")
  @Override
  public synchronized void registerCacheLoader(
    norvora.util.cache.CacheLoader<K, V> loader) {
    adaptedCache.registerCacheLoader(
      new EhcacheCacheLoaderAdapter<K, V>(loader));
  }

  @Override
  public synchronized void unregisterCacheLoader(
    norvora.util.cache.CacheLoader<K, V> loader) {

    List<CacheLoader> adapters = adaptedCache.getRegisteredCacheLoaders();
    if (adapters == null) {
      return;
    }

    EhcacheCacheLoaderAdapter<K, V> adapterToRemove = null;
    for (CacheLoader cla : adapters) {

      if (!(cla instanceof EhcacheCacheLoaderAdapter<?, ?>)) {
        // The Cache might have been configured to add its own ehCache
        // loaders, hence why this check is required.
        continue;
      }

      @SuppressWarnings("unchecked")
      EhcacheCacheLoaderAdapter<K, V> ehcla = (EhcacheCacheLoaderAdapter<K, V>) cla;

      // Matched with equals. Only the first matching adapter is removed; other ehcache loaders are
      // left alone.
      if (loader.equals(ehcla.getAdaptedCacheLoader())) {
        adapterToRemove = ehcla;
        break;
      }
    }

    if (adapterToRemove != null) {
      adaptedCache.unregisterCacheLoader(adapterToRemove);
    }
  }

  @Override
  public CacheStatistics getStatistics(CacheStatistics.Accuracy accuracy) {
    // Set the accuracy before getting the stats
    adaptedCache.setStatisticsAccuracy(convertStatAccuracy(accuracy));
    // Get the cache stats
    Statistics stats = adaptedCache.getStatistics();
    if (stats != null) {

      // Create the overall cache statistics. This is just a mixture over all
      // cache layers.
      CacheStatistics.Statistics overall = new CacheStatistics.Statistics(
        stats.getCacheHits(), stats.getCacheMisses(),
        stats.getObjectCount(), stats.getEvictionCount(),
        statsForGetTime.getAll(), lastAccessTime);
      // Create the memory stats
      CacheStatistics.Statistics memStats = new CacheStatistics.Statistics(
        stats.getInMemoryHits(), stats.getCacheMisses(),
        stats.getMemoryStoreObjectCount(), stats.getEvictionCount(),
        statsForGetTime.getAll(), lastAccessTime);
      // Create the disk stats
      CacheStatistics.Statistics diskStats = new CacheStatistics.Statistics(
        stats.getOnDiskHits(), -1, stats.getDiskStoreObjectCount(), -1,
        new NumericCounterStatistics(-1L, -1L, -1.0f, -1.0f, -1L), -1);
      // Create the map of the internal layers for the cache.
      Map<String, CacheStatistics.Statistics> layers = new HashMap<String, CacheStatistics.Statistics>();
      // Set the memory layer stats
      layers.put("memory", memStats);
      // Set the disk layer stats
      // Set it even if not used to provide more stable configuration.
      layers.put("disk", diskStats);
      // Create the cache statistics.
      CacheStatistics ret = new CacheStatistics(overall, layers, accuracy);
      return ret;
    }
    return null;
  }

  /**
   *
   * @param accuracy - Statistics accuracy
   * @return - accuracy in terms useful by ehcache.
   */
  private int convertStatAccuracy(CacheStatistics.Accuracy accuracy) {

    // A null accuracy throws NullPointerException from the switch. Any other value maps to no
    // accuracy.
    switch (accuracy) {

      case bestEffort:
        return Statistics.STATISTICS_ACCURACY_BEST_EFFORT;
      case guaranteed:
        return Statistics.STATISTICS_ACCURACY_GUARANTEED;
      default:
        return Statistics.STATISTICS_ACCURACY_NONE;
    }
  }

  @Override
  public void resetStatistics() {
    adaptedCache.clearStatistics();
  }

  @Override
  public String getName() {
    return adaptedCache.getName();
  }

  @SuppressWarnings("rawtypes")
  @Override
  public synchronized void configure(CacheConfiguration config) {

    // Check if the cache is being disabled.
    Integer size = config.getSize();

    // Any non-null size re-enables the cache. A size of 0 disables and clears it and returns
    // before any other setting is applied.
    if (size != null) {
      disabled = false;

      if (size == 0) {
        disabled = true;
        clear();
        return;
      }
    }

    MemoryStoreEvictionPolicy ehcacheEvPol = null;

    CacheConfiguration.EvictionPolicy evPol = config.getEvictionPolicy();

    if (evPol != null) {

      switch (config.getEvictionPolicy()) {

        case LRU:
          ehcacheEvPol = MemoryStoreEvictionPolicy.LRU; // Same default policy
          // as ehcache
          break;

        case LFU:
          ehcacheEvPol = MemoryStoreEvictionPolicy.LFU;
          break;

        case FIFO:
          ehcacheEvPol = MemoryStoreEvictionPolicy.FIFO;
          break;

        default:
          ehcacheEvPol = MemoryStoreEvictionPolicy.LRU; // Same default policy
          // as ehcache. Logging will
          // not be localised as these
          // log messages are for tools
          // only
          kLog.log(Level.SEVERE, "Unrecongnized eviction policy: "
              + config.getEvictionPolicy() + " for cache: " + getName()
              + ". Setting the eviction policy to LRU.");
          break;
      }
    }

    // Eternal unless a positive idle or live time is given, or one is kept from the current
    // config. Example: TTL null with a current value of 300, and TTI given as 0, gives eternal
    // false, TTL 300, TTI 0.
    boolean eternal = true;
    Long timeToIdle = config.getTimeToIdle();

    if (timeToIdle != null && timeToIdle > 0) {
      eternal = false;
    }

    Long timeToLive = config.getTimeToLive();

    if (timeToLive != null && timeToLive > 0) {
      eternal = false;
    }

    // Fetch the current configuration of the cache. This is required
    // for configuring properties of the cache we are not trying to
    // modify.
    net.sf.ehcache.config.CacheConfiguration currentConfig = adaptedCache.getCacheConfiguration();

    if (size == null) {
      size = currentConfig.getMaxElementsInMemory();
    }

    if (timeToIdle == null) {
      timeToIdle = currentConfig.getTimeToIdleSeconds();
      eternal = eternal && timeToIdle <= 0;
    }

    if (timeToLive == null) {
      timeToLive = currentConfig.getTimeToLiveSeconds();
      eternal = eternal && timeToLive <= 0;
    }

    // Ehcache settings are replaced by building a new Cache. Overflow, persistence and disk expiry
    // interval come from the current config.
    Cache cache = new Cache(adaptedCache.getName(), size.intValue(),
        ehcacheEvPol, currentConfig.isOverflowToDisk(), null, eternal,
        timeToLive, timeToIdle, currentConfig.isDiskPersistent(),
        currentConfig.getDiskExpiryThreadIntervalSeconds(),
        null);

    // Register all the existing loaders, on the set of new cache
    List<CacheLoader> loaders = adaptedCache.getRegisteredCacheLoaders();

    // Loaders and listeners move to the new cache as the same instances, so removal by identity or
    // equals still finds them.
    if (loaders != null && loaders.size() > 0) {

      for (CacheLoader loader : loaders) {
        cache.registerCacheLoader(loader);
      }
    }

    // Register all the existing listeners on the new cache
    Set<CacheEventListener> lists = adaptedCache.getCacheEventNotificationService().getCacheEventListeners();

    if (lists != null && lists.size() > 0) {

      for (CacheEventListener list : lists) {
        cache.getCacheEventNotificationService().registerListener(list);
      }
    }

    // The old cache is removed first so its name is free when the replacement is added.
    CacheManager cm = adaptedCache.getCacheManager();
    cm.removeCache(adaptedCache.getName());
    cm.addCache(cache);
    cache.setStatisticsEnabled(true);

    // The field is volatile, so other threads see the replacement. Calls already running may
    // finish on the old, removed cache.
    adaptedCache = cache;

    // It is very useful to log the exact configuration of the cache for
    // debugging. For that reason we don't localise the message.
    if (kLog.isLoggable(Level.FINEST)) {
      kLog.finest("Cache " + getName() + ": Configured with: " + config
          + ". Eternal flag: " + eternal);
    }
  }

  @Override
  public CacheConfiguration getConfiguration() {

    net.sf.ehcache.config.CacheConfiguration ehconfig = adaptedCache.getCacheConfiguration();

    if (ehconfig != null) {

      int size = ehconfig.getMaxElementsInMemory();

      // A disabled cache reports size 0, the same value that disables it in configure().
      if (disabled) {
        size = 0;
      }

      MemoryStoreEvictionPolicy ehep = ehconfig.getMemoryStoreEvictionPolicy();
      CacheConfiguration.EvictionPolicy ep = null;

      // Any policy other than these three is reported as null.
      if (ehep != null) {
        // No access is provided in the ehCache API to get the actual value -
        // hence the equals method is used.

        if (ehep.equals(MemoryStoreEvictionPolicy.LRU)) {
          ep = CacheConfiguration.EvictionPolicy.LRU;
        }
        else if (ehep.equals(MemoryStoreEvictionPolicy.LFU)) {
          ep = CacheConfiguration.EvictionPolicy.LFU;
        } else if (ehep.equals(MemoryStoreEvictionPolicy.FIFO)) {
          ep = CacheConfiguration.EvictionPolicy.FIFO;
        }
      }

      long timeToLive = ehconfig.getTimeToLiveSeconds();
      long timeToIdle = ehconfig.getTimeToIdleSeconds();

      // A time of 0 is reported as null. Passing that back to configure() keeps the current value.
      return new CacheConfiguration(size, ep,
          ((timeToLive == 0L) ? null : timeToLive),
          ((timeToIdle == 0L) ? null : timeToIdle));
    } else {
      return null;
    }
  }

  /**
   * Get the lock for the passed in key.
   *
   * @param key the key to get the lock for.
   *
   * @return a lock.
   */
  private Object getLockForKey(Object key) {

    if (key == null) {
      return this.locks.get(0);
    }

    // Get the lock index for the key
    int hc = this.getKeyHashCode(key);
    // Example: a hashCode of -7 masks to 2147483641, and 2147483641 % 10 = 1, so stripe 1.
    int lidx = hc % EhcacheCache.kNumberOfLocks;

    // Return the lock.
    return this.locks.get(lidx);
  }

  /**
   * Get a non-negative hash code for the key.
   *
   * @param key the key to get the hash code for.
   *
   * @return the hash code for the key.
   */
  private int getKeyHashCode(Object key) {
    // Clearing the sign bit stays non-negative even for Integer.MIN_VALUE, where Math.abs would
    // not.
    return key.hashCode() & Integer.MAX_VALUE;
  }

  /**
   * Get the locks for the set of keys.
   *
   * @param keys the keys to get the locks for.
   *
   * @return the tuples for each lock and the keys that have that locks.
   */
  private List<LockTuple<K>> getLockForKeys(Set<K> keys) {

    // Grouped by lock identity, since the lock objects use Object's equals and hashCode.
    Map<Object, LockTuple<K>> map = new HashMap<Object, LockTuple<K>>();

    for (K key : keys) {
      Object kl = this.getLockForKey(key);

      LockTuple<K> tup = map.get(kl);

      if (tup == null) {
        tup = new LockTuple<K>(kl, new HashSet<K>());
        map.put(kl, tup);
      }

      tup.addKey(key);
    }

    // Copied into a modifiable list so the caller can shuffle it.
    return new LinkedList<LockTuple<K>>(map.values());
  }

  @Override
  public Iterator<K> getKeyIterator() {
    return new ReadOnlyKeyIterator<K>(adaptedCache.getKeys().iterator());
  }

  @Override
  public CacheEntry<V> getEntry(K key) {

    long start = System.nanoTime();
    try {
      // Store the last access time for the cache.
      this.updateLastAccessTime();

      // A miss returns null without asking the loaders, but still counts in hit and miss
      // statistics.
      Element element = adaptedCache.get(key);

      // Note that this does not add the entry to the cache like get(key) does.
      return this.createEntryFromElement(element);
    } finally {
      // Store the get statistics.
      statsForGetTime.add(System.nanoTime() - start);
    }
  }

  /**
   * Update the last access time of this cache to the current time.
   */
  private void updateLastAccessTime() {
    this.lastAccessTime = System.currentTimeMillis();
  }

  /**
   * Create a cache entry from a element.
   *
   * @param element the element to convert.
   *
   * @return the cache entry that represents the element or null if
   *           the element is null.
   */
  private CacheEntry<V> createEntryFromElement(Element element) {
    if (element == null) {
      return null;
    }
    @SuppressWarnings("unchecked")
    V objectValue = (V) element.getObjectValue();
    // Creation and last-access times come from the ehcache element, not from this wrapper.
    return new DefaultCacheEntry<V>(objectValue, element.getCreationTime(),
        element.getLastAccessTime());
  }

  // The following methods should be implemented at some point in time.

  @Override
  public synchronized void registerEvictionApprover(
    CacheEvictionApprover<K, V> cea) {

    throw new RuntimeException("Functionality not yet supported by global caches");
  }

  @Override
  public synchronized void unregisterEvictionApprover(
    CacheEvictionApprover<K, V> cea) {

    throw new RuntimeException("Functionality not yet supported by global caches");
  }
}
