package norvora.util.cache.internal.impl;

import norvora.util.cache.CacheEntry;
import norvora.util.cache.CacheEvictionApprover;
import norvora.util.cache.CacheGroup;
import norvora.util.cache.CacheListener;
import norvora.util.cache.CacheLoader;
import norvora.util.cache.CacheStatistics;
import norvora.util.cache.exception.CacheOperationException;
import norvora.util.cache.internal.admin.CacheConfiguration;
import norvora.util.cache.internal.admin.ConfigurableCache;
import norvora.util.cache.internal.mbean.NorvoraCacheStats;
import norvora.util.jmx.NumericCounterStatistics;
import norvora.util.jmx.NumericCounterStatisticsAggregator;
import norvora.util.jmx.internal.NorvoraJMX;

import java.lang.ref.PhantomReference;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.collections4.map.AbstractReferenceMap;
import org.apache.commons.collections4.map.ReferenceMap;

/**
 * Provides an implementation of a Cache that is only visible in a single
 * execution context in the EAR. There may be several instances of these caches
 * present. Can be basis for Thread caches, transaction caches, etc.
 */
public class MultiInstanceCache<K, V> implements ConfigurableCache<K, V> {

  /**
   * Separator used in construction of cache instance name. The name is
   * supposed to contain two parts: the first is the specific differentiator
   * for the cache instance and the second part is the value of the cache
   * instance hash code.
   */
  public static final String kInstanceNamePartSeparator = "-"; //$NON-NLS-1$

  /** Cache logger. */
  private final static Logger kLog =
    Logger.getLogger(MultiInstanceCache.class.getName());

  /** How often to purge the cache of expired entries. */
  private static final int kPurgeGetInvocationThreshold = 10;

  /** Reference queue for unreachable instances of the caches. */
  private static ReferenceQueue<MultiInstanceCache<?, ?>> referenceQueue =
    new ReferenceQueue<>();

  /**
   * This map is used only for keeping the reference held till the point where
   * the object holding the reference get collected but the reference is still
   * maintained to allow cleanup from the reference queue. Second gc cycle
   * will be required to clean up the map as well.
   */
  private static Map<CacheReference, Object> references =
    new ConcurrentHashMap<CacheReference, Object>();

  /** storage for the keys and cache values. */
  private Map<K, DefaultCacheEntry<V>> cache;

  /** The list of cache listeners for this cache. */
  private List<CacheListener<K>> listeners;

  /** The list of loaders for this cache. */
  private List<CacheLoader<K, V>> loaders;

  /** List of cache eviction approvers for this cache. */
  private List<CacheEvictionApprover<K, V>> evictionApprovers;

  /** Internal cache statistics. */
  private Stats statistics;

  /** Name of this cache. */
  private String cacheName;

  /**
   * Name of the cache instance. May be used as one of the differentiators for
   * this cache instance when reporting statistics.
   */
  private String cacheInstanceName;

  /** Used for statistics differentiation in MBean. */
  private String statisticsDifferentiator;

  /** Configuration of this cache. */
  private CacheConfiguration configuration;

  /** Flag holding information on time-based eviction. */
  private boolean eternal;

  /** Parent cache group. */
  private CacheGroup cacheGroup;

  /** Invocation counter for get. */
  private int invocationCounterForGet;

  /** Flag for whether the cache uses JMX. */
  private boolean usesJMX;

  /**
   * Reference for the cache which holds also the copy of the statistics. This
   * reference allows the statistics from the MBeans implementation to be
   * up-to-date even when the cache has already been finalized.
   */
  protected static class CacheReference
    extends PhantomReference<MultiInstanceCache<?, ?>> {

    /** Copy of the cache statistics. */
    private final Stats statistics;

    /**
     * The name of the cache.
     */
    private final String cacheName;

    /**
     * The name of the cache group.
     */
    private final String cacheGroupName;

    /**
     * The statistics differentiator.
     */
    private final String statisticsDifferentiator;

    /**
     * Creates a new instance of {@link CacheReference} class.
     *
     * @param cache
     *          The reference to observe.
     * @param queue
     *          The queue on which to register.
     * @param stats
     *          The statistics object for this cache.
     * @param cacheName
     *          The name of the cache.
     * @param cacheGroupName
     *          The name of the cacheGroup.
     * @param statsDiff
     *          The differentiator for the statistics.
     */
    public CacheReference(final MultiInstanceCache<?, ?> cache,
      final ReferenceQueue<? super MultiInstanceCache<?, ?>> queue,
      final Stats stats, final String cacheName,
      final String cacheGroupName, final String statsDiff) {
      // The reference holds the same Stats object the cache updates, not a snapshot. Counts
      // recorded up to the moment the cache becomes unreachable can still be published after it is
      // collected.
      super(cache, queue);
      this.statistics = stats;
      this.cacheName = cacheName;
      this.cacheGroupName = cacheGroupName;
      this.statisticsDifferentiator = statsDiff;
    }

    /**
     * Getter for {@link #statistics} field.
     *
     * @return Value of {@link #statistics} field.
     */
    public Stats getStatistics() {

      return statistics;
    }

    /**
     * Getter for {@link #cacheName} field.
     *
     * @return Value of {@link #cacheName} field.
     */
    public String getCacheName() {

      return this.cacheName;
    }

    /**
     * Getter for {@link #cacheGroupName} field.
     *
     * @return Value of {@link #cacheGroupName} field.
     */
    public String getCacheGroupName() {

      return this.cacheGroupName;
    }

    /**
     * Getter for {@link #statisticsDifferentiator} field.
     *
     * @return Value of {@link #statisticsDifferentiator} field.
     */
    public String getStatisticsDifferentiator() {

      return this.statisticsDifferentiator;
    }

  }

  /**
   * Internal statistics collected by a single cache instance.
   */
  public static class Stats {

    /** Hits in this cache. */
    private long hits;

    /** Misses in this cache. */
    private long misses;

    /** Evictions performed on this cache. */
    private long evictions;

    /** Statistics of 'get' times. */
    private final NumericCounterStatisticsAggregator getTime =
      new NumericCounterStatisticsAggregator();

    /**
     * Size of the cache taken from most recent purge operation.
     */
    private long size;

    /**
     * The time when the cache was last accessed.
     */
    private long lastAccessTime;

    /**
     * Class should not be instantiated outside the cache.
     */
    protected Stats() {

    }

    /**
     * @return The amount of hits.
     */
    public synchronized long getHits() {

      return hits;
    }

    /**
     * @return The amount of misses.
     */
    public synchronized long getMisses() {

      return misses;
    }

    /**
     * @return The amount of evictions.
     */
    public synchronized long getEvictions() {

      return evictions;
    }

    /**
     * @return The size of the cache.
     */
    public synchronized long getSize() {

      return size;
    }

    /**
     * @return The statistics of the 'get' method
     */
    public NumericCounterStatistics getGetTimeStats() {

      return getTime.getAll();
    }

    /**
     * @return The last access time.
     */
    public synchronized long getLastAccessTime() {

      return lastAccessTime;
    }

    /**
     * Increases the hits counter.
     */
    protected synchronized void increaseHits() {

      hits++;

      // A long counter that passes Long.MAX_VALUE wraps to a negative value. Every counter is then
      // reset, not just this one, so hits, misses and evictions stay comparable with each other.
      if (hits < 0) {
        reset();
      }
    }

    /**
     * Increases the misses counter.
     */
    protected synchronized void increaseMisses() {

      misses++;

      if (misses < 0) {
        reset();
      }
    }

    /**
     * Increases the evictions counter.
     */
    protected synchronized void increaseEvictions() {

      evictions++;

      if (evictions < 0) {
        reset();
      }
    }

    /**
     * Updates the size.
     *
     * @param size The new size.
     */
    protected synchronized void setSize(final long size) {

      this.size = size;
    }

    /**
     * Resets the counters, the 'get' time statistics and the last access time.
     */
    protected synchronized void reset() {

      hits = 0;
      misses = 0;
      evictions = 0;
      getTime.reset();
      lastAccessTime = 0;
    }

    /**
     * Adds the amount of time to the statistics of the total time.
     *
     * @param time The time to add to the total.
     */
    protected void addGetTime(final long time) {

      // This method is not synchronized, so it never takes the Stats monitor. The aggregator
      // handles its own updates.
      getTime.add(time);
    }

    /**
     * Updates/(sets to current time) the last access time.
     */
    protected synchronized void updateLastAccessTime() {

      lastAccessTime = System.currentTimeMillis();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized String toString() {

      // Synchronized so the counters in the text come from one consistent moment. The getters are
      // reentrant on the same monitor.
      return "Hits: " + getHits() + ", Misses: " //$NON-NLS-1$ //$NON-NLS-2$
        + getMisses() + ", Evictions: " + getEvictions() //$NON-NLS-1$
        + ", GetTimeStats: " + getTime.getAll() + ", Size: " //$NON-NLS-1$ //$NON-NLS-2$
        + getSize() + ", LastAccessTime: " + lastAccessTime; //$NON-NLS-1$
    }

  }

  /**
   * Creates instance with given cache name and null
   * statisticsDifferentiator.
   *
   * @param cacheGroup Parent cache group of this cache.
   * @param cacheName Name of this cache.
   * @param cacheInstanceName The exact name of the cache instance or the base
   * differentiation criterion for the cache instance.
   */
  public MultiInstanceCache(final CacheGroup cacheGroup,
    final String cacheName, final String cacheInstanceName) {

    this(cacheGroup, cacheName, cacheInstanceName, null);
  }

  /**
   * Creates a MultiInstanceCache with given name.
   *
   * @param cacheGroup Parent cache group of this cache.
   * @param cacheName Name of this cache.
   * @param statisticsDifferentiator String used to differentiate statistics of
   * different instances of this cache.
   * @param cacheInstanceName The exact name of the cache instance or the base
   * differentiation criterion for the cache instance.
   */
  public MultiInstanceCache(final CacheGroup cacheGroup,
    final String cacheName, final String cacheInstanceName,
    final String statisticsDifferentiator) {

    // The instance name gets the hash code appended. For example, base "worker-3" becomes
    // "worker-3-" followed by this object's hashCode().
    this.cacheGroup = cacheGroup;
    this.cacheName = cacheName;
    this.statisticsDifferentiator = statisticsDifferentiator;
    // We treat cacheInstanceName as a base for the exact instance name and
    // we append the hashcode to make sure that the resulting instance name
    // will be unique.
    this.cacheInstanceName =
      cacheInstanceName + kInstanceNamePartSeparator + this.hashCode();
    // This stays true until configure() sees a positive time-to-live or time-to-idle. While it is
    // true, purge only refreshes the size and skips the expiry scan.
    this.eternal = true;
    // Keys are hard references and entries are soft references. The garbage collector may drop
    // entries under memory pressure. Such an entry just disappears: no listener is told, no
    // eviction is counted, and the next get() sees a miss.
    this.cache = new ReferenceMap<>(AbstractReferenceMap.ReferenceStrength.HARD,
      AbstractReferenceMap.ReferenceStrength.SOFT);

    this.listeners = new LinkedList<>();
    this.evictionApprovers = new LinkedList<>();
    this.loaders = new LinkedList<>();
    this.statistics = new Stats();

    // Registration depends on the JMX flag at construction time only. usesJMX then decides whether
    // this instance's purges drain the shared reference queue.
    if (NorvoraJMX.isJmxMonitoringEnabled()) {
      this.usesJMX = true;
      NorvoraCacheStats.registerCache(this);
      // cacheGroup must be non-null here, because its name is captured now for reporting after
      // collection.
      CacheReference ref =
        new CacheReference(this, referenceQueue, this.statistics,
          this.cacheName, this.cacheGroup.getName(),
          this.statisticsDifferentiator);
      // Keeps the phantom reference itself strongly reachable. Without this it could be collected
      // along with the cache and never be enqueued, and the final statistics would be lost.
      references.put(ref, ref);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @param listener
   * 
   * @see norvora.util.cache.Cache#addListener(norvora.util.cache.CacheListener)
   */
  @Override
  public void addListener(final CacheListener<K> listener) {

    // contains() compares with equals(), so registering an equal listener twice has no effect.
    if (!this.listeners.contains(listener)) {
      this.listeners.add(listener);

      if (kLog.isLoggable(Level.FINEST)) {
        kLog.finest("Cache " + getName() + " in group " //$NON-NLS-1$ //$NON-NLS-2$
          + this.cacheGroup.getName() + ": Listener " + listener //$NON-NLS-1$
          + " was added."); //$NON-NLS-1$
      }
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see norvora.util.cache.Cache#clear()
   */
  @Override
  public void clear() {

    // Clearing does not count evictions and does not call onEvict or onRemove.
    this.cache.clear();

    if (kLog.isLoggable(Level.FINEST)) {
      kLog.finest("Cache " + getName() + " in group " //$NON-NLS-1$ //$NON-NLS-2$
        + this.cacheGroup.getName() + ": Cache was cleared."); //$NON-NLS-1$
    }

    // Unlike put, update and evict, onClear is not wrapped in a try block. An exception stops the
    // remaining listeners and propagates to the caller after the map is already empty.
    for (CacheListener<K> listener : this.listeners) {

      if (kLog.isLoggable(Level.FINEST)) {
        kLog.finest("Cache " + getName() + " in group " //$NON-NLS-1$ //$NON-NLS-2$
          + this.cacheGroup.getName() + ": Invoking onClear() on listener: " //$NON-NLS-1$
          + listener);
      }
      listener.onClear();
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see norvora.util.cache.Cache#containsKey(java.lang.Object)
   */
  @Override
  public boolean containsKey(final K key) {

    return this.cache.containsKey(key);
  }

  /*
   * (non-Javadoc)
   * 
   * @see norvora.util.cache.Cache#containsValue(java.lang.Object)
   */
  @Override
  public boolean containsValue(final V value) {

    // This is a linear scan over every entry; it uses no index.
    for (DefaultCacheEntry<V> ce : this.cache.values()) {

      if (ce.contains(value)) {
        return true;
      }
    }

    return false;
  }

  /*
   * (non-Javadoc)
   * 
   * @see norvora.util.cache.Cache#get(java.lang.Object)
   */
  @Override
  public V get(final K key) {

    // The measured time includes any loader calls and the periodic purge.
    long start = System.nanoTime();

    try {
      V ret = get(key, true);

      this.invocationCounterForGet++;

      // Every 10th call to get() runs a purge, for example calls 10, 20 and 30. Resetting the
      // counter to zero keeps the int from overflowing.
      if (this.invocationCounterForGet % kPurgeGetInvocationThreshold == 0) {
        this.invocationCounterForGet = 0;
        this.purge();
      }

      return ret;
    } finally {
      statistics.addGetTime(System.nanoTime() - start);
    }
  }

  /**
   * Performs time-based eviction and updates the value of the size
   * statistics. When JMX is used, also processes the reference queue of
   * collected cache instances.
   */
  protected void purge() {

    if (kLog.isLoggable(Level.FINEST)) {
      kLog.finest("Cache " + getName() + " in group " //$NON-NLS-1$ //$NON-NLS-2$
        + this.cacheGroup.getName() + ": Purge started."); //$NON-NLS-1$
    }

    purgeForTimeBasedEviction();

    // cleanUpReferenceQueue() is static and drains the queue shared by all instances. A purge of
    // any JMX-enabled cache therefore publishes the final statistics of any collected cache.
    if (this.usesJMX) {
      long count = cleanUpReferenceQueue();

      if (kLog.isLoggable(Level.FINEST)) {
        kLog.finest("Cache " + this.cacheName + " in group " //$NON-NLS-1$ //$NON-NLS-2$
          + this.cacheGroup.getName()
          + ": Number of references from the queue processed: " + count); //$NON-NLS-1$
      }
    }
  }

  /**
   * Cleans up the reference queue and updates the statistics in the statistics
   * mbean.
   *
   * @return The number of references processed.
   */
  private static long cleanUpReferenceQueue() {

    // The flag is read again here. If monitoring was switched off after registration, queued
    // references are dropped without publishing their statistics.
    boolean jmxEnabled = NorvoraJMX.isJmxMonitoringEnabled();
    long counter = 0;
    Reference<? extends MultiInstanceCache<?, ?>> ref;

    while ((ref = referenceQueue.poll()) != null) {
      // Only CacheReference instances are ever registered with this queue, so the cast always
      // holds.
      CacheReference cref = (CacheReference) ref;
      // Removing the map entry lets the reference object itself be collected.
      references.remove(cref);

      if (jmxEnabled) {
        NorvoraCacheStats.addMultiInstanceCacheStats(cref
          .getCacheGroupName(), cref.getCacheName(), cref
          .getStatisticsDifferentiator(), getCacheStatistics(cref
          .getStatistics()));

        if (kLog.isLoggable(Level.FINEST)) {
          kLog.finest("Cache " + cref.getCacheName() + " in group " //$NON-NLS-1$ //$NON-NLS-2$
            + cref.getCacheGroupName()
            + ": Added statistics to the MBean on finalize. Statistics: " //$NON-NLS-1$
            + cref.getStatistics());
        }
      }

      // The referent is already unreachable. Clearing the reference releases it completely.
      cref.clear();
      counter++;
    }

    return counter;
  }

  /**
   * Performs time-based eviction.
   */
  protected void purgeForTimeBasedEviction() {

    // The size statistic is refreshed on every purge, even for eternal caches.
    // getCacheStatistics() relies on this value after the cache is gone.
    updateSizeInStats();

    // When eternal is false, configure() has run, so configuration is non-null below.
    if (this.eternal) {
      // Elements will never expire.
      return;
    }

    if (kLog.isLoggable(Level.FINEST)) {
      kLog.finest("Cache " + getName() + " in group " //$NON-NLS-1$ //$NON-NLS-2$
        + this.cacheGroup.getName() + ": Items in cache: " //$NON-NLS-1$
        + this.cache.size());
    }

    // The configured values are in seconds and are compared with milliseconds below. A TTL of 300
    // means an entry expires once it is more than 300000 ms old.
    long timeToLive = 0;
    Long ttl = this.configuration.getTimeToLive();

    if (ttl != null) {
      timeToLive = ttl.intValue();
    }

    long timeToIdle = 0;
    Long tti = this.configuration.getTimeToIdle();

    if (tti != null) {
      timeToIdle = tti.intValue();
    }

    long time = System.currentTimeMillis();
    Iterator<Map.Entry<K, DefaultCacheEntry<V>>> iterator =
      this.cache.entrySet().iterator();

    while (iterator.hasNext()) {

      Map.Entry<K, DefaultCacheEntry<V>> me = iterator.next();
      DefaultCacheEntry<V> ce = me.getValue();
      boolean remove = false;

      // The idle check runs first. The TTL check only runs if the entry is not already marked, so
      // each entry is evaluated once per purge.
      if ((timeToIdle > 0) && (time - ce.getTimeLastAccessed() > timeToIdle *
        1000)) {
        remove = true;
      }

      if (!remove && (timeToLive > 0) && (time - ce.getTimeCreated() >
        timeToLive * 1000)) {
        remove = true;
      }

      if (remove) {
        K key = me.getKey();

        // The entry is removed only if every approver agrees. After a veto the entry stays with
        // reset timestamps, so its idle and live clocks restart.
        if (preEvictionProcessing(key, ce)) {
          // Removing through the iterator avoids ConcurrentModificationException while the scan is
          // running.
          iterator.remove();
          postEvictionProcessing(key, ce);
        }
      }
    }

    if (kLog.isLoggable(Level.FINEST)) {
      kLog.finest("Cache " + getName() + " in group " //$NON-NLS-1$ //$NON-NLS-2$
        + this.cacheGroup.getName() + ": Purging ended. Items in cache: " //$NON-NLS-1$
        + this.cache.size());
    }
  }

  /**
   * Executed before an eviction; asks every eviction approver to approve it.
   * If an approver vetoes, the timestamps of the entry are reset.
   *
   * @param key Key of the evicted entry.
   * @param ce Evicted entry.
   *
   * @return true if the eviction should be performed by the caller, false if
   * the evicted processing vetoes this operation.
   */
  protected boolean preEvictionProcessing(final K key,
    final DefaultCacheEntry<V> ce) {

    // The approvers are asked in registration order, and the first veto ends the loop without
    // asking the rest. With no approvers, eviction is always approved.
    boolean approve = true;

    for (CacheEvictionApprover<K, V> approver : this.evictionApprovers) {

      if (!approver.approveEviction(key, ce)) {
        ce.resetTimestamps();

        if (kLog.isLoggable(Level.FINEST)) {
          kLog.finest("Cache " + getName() + " in group " //$NON-NLS-1$ //$NON-NLS-2$
            + this.cacheGroup.getName()
            + ": Eviction approver vetoed eviction of item: "//$NON-NLS-1$
            + ce.getObject() + " with key: " + key //$NON-NLS-1$
            + ". Timestamps have been reset."); //$NON-NLS-1$
        }

        return false;
      }
    }

    return true;
  }

  /**
   * Executed after a successful eviction (of any kind).
   *
   * @param key Key of the evicted entry.
   * @param ce Evicted entry.
   */
  protected void postEvictionProcessing(final K key,
    final DefaultCacheEntry<V> ce) {

    if (kLog.isLoggable(Level.FINEST)) {
      kLog.finest("Cache " + getName() + " in group " //$NON-NLS-1$ //$NON-NLS-2$
        + this.cacheGroup.getName() + ": Removed entry: " + ce + ". Key: " //$NON-NLS-1$
        + key);
    }

    // The eviction is counted before listeners run. A listener exception is logged and does not
    // stop the other listeners or the purge.
    this.statistics.increaseEvictions();

    for (CacheListener<K> listener : this.listeners) {

      try {

        if (kLog.isLoggable(Level.FINEST)) {
          kLog.finest("Cache " + getName() + " in group " //$NON-NLS-1$ //$NON-NLS-2$
            + this.cacheGroup.getName()
            + ": Invoking onEvict() on listener: " + listener + " for key: " //$NON-NLS-1$ //$NON-NLS-2$
            + key);
        }

        listener.onEvict(key);
      } catch (Exception e) {
        kLog.log(Level.SEVERE, "Cache " + getName() + " in group " //$NON-NLS-1$ //$NON-NLS-2$
          + this.cacheGroup.getName() + ": Listener " + listener //$NON-NLS-1$
          + " failed", e); //$NON-NLS-1$
      }
    }
  }

  /**
   * Internal method with additional parameter that controls whether to update
   * statistics.
   *
   * @param key the key to fetch.
   * @param updateStats Flag that controls whether the statistics should be
   * updated during the operation.
   *
   * @return The fetched object or null.
   */
  protected V get(final K key, final boolean updateStats) {

    // A miss is counted before the loaders run, so a value supplied by a loader still counts as a
    // miss and not a hit.
    DefaultCacheEntry<V> val = this.cache.get(key);

    if (val == null) {

      if (updateStats) {
        this.statistics.increaseMisses();
      }

      // Loaders are tried in registration order, and the first non-null result wins. If a loader
      // throws, the exception is wrapped and thrown immediately; later loaders are not tried and
      // the miss stays counted.
      for (CacheLoader<K, V> loader : this.loaders) {

        V obj;

        try {
          obj = loader.load(key);
        } catch (Exception e) {
          throw new CacheOperationException(key, e);
        }

        if (obj != null) {
          // A loaded value goes through addEntry(), so listeners receive onPut.
          val = addEntry(key, obj);
          break;
        }
      }
    } else if (updateStats) {
      this.statistics.increaseHits();
    }

    if (updateStats) {
      this.statistics.updateLastAccessTime();
    }

    // Returns null when the key is absent and no loader produced a value.
    return getObjectFromEntry(val);
  }

  /*
   * (non-Javadoc)
   * 
   * @see norvora.util.cache.Cache#getAll(java.util.Set)
   */
  @Override
  public Map<K, V> getAll(final Set<K> keys) {

    return getAll(keys, true);
  }

  /**
   * Internal method with additional parameter that controls whether to update
   * statistics.
   *
   * @param keys Keys to get.
   * @param updateStats Flag that controls whether the statistics should be
   * updated during the operation.
   *
   * @return The fetched objects.
   */
  protected Map<K, V> getAll(final Set<K> keys, final boolean updateStats) {

    // A null key set is allowed. In that case nothing is looked up locally and every loader is
    // called with null.
    Map<K, V> ret = new HashMap<>();
    Set<K> unresolved = new HashSet<>();

    if (keys != null) {

      for (K key : keys) {

        DefaultCacheEntry<V> val = this.cache.get(key);

        if (val != null) {

          if (updateStats) {
            this.statistics.increaseHits();
          }
          ret.put(key, val.accessObject());
        } else {

          if (updateStats) {
            this.statistics.increaseMisses();
          }
          unresolved.add(key);
        }
      }
    }

    // When keys is null the loaders always run, because there is nothing to compare against for
    // completeness.
    if ((unresolved.size() > 0) || (keys == null)) {

      for (CacheLoader<K, V> loader : this.loaders) {

        Map<K, V> vals;

        try {
          vals = loader.loadAll((keys == null) ? null : unresolved);
        } catch (Exception e) {
          throw new CacheOperationException(e);
        }

        if (vals != null) {

          for (Map.Entry<K, V> me : vals.entrySet()) {

            // Values already in ret, from the cache or an earlier loader, take precedence. A later
            // loader cannot replace them.
            if (!ret.containsKey(me.getKey())) {
              addEntry(me.getKey(), me.getValue());
              ret.put(me.getKey(), me.getValue());
              unresolved.remove(me.getKey());
            }
          }

          // Stops once every requested key is resolved. With a null key set, all loaders run.
          if ((keys != null) && unresolved.isEmpty()) {
            break;
          }
        }
      }
    }

    if (updateStats) {
      this.statistics.updateLastAccessTime();
    }

    return ret;
  }

  /*
   * (non-Javadoc)
   * 
   * @see norvora.util.cache.Cache#getStatistics(norvora.util.cache.CacheStatistics.
   * Accuracy)
   */
  @Override
  public CacheStatistics getStatistics(
    final CacheStatistics.Accuracy accuracy) {

    if (kLog.isLoggable(Level.FINEST)) {
      kLog.finest("Cache " + getName() + " in group " //$NON-NLS-1$ //$NON-NLS-2$
        + this.cacheGroup.getName()
        + ": getStatistics() invoked when stats are: " + this.statistics); //$NON-NLS-1$
    }

    // This uses the live map size. getCacheStatistics() uses the size recorded at the last purge.
    return new CacheStatistics(new CacheStatistics.Statistics(this.statistics
      .getHits(), this.statistics.getMisses(), this.cache.size(),
      this.statistics.getEvictions(), this.statistics.getGetTimeStats(),
      this.statistics.getLastAccessTime()), null,
      CacheStatistics.Accuracy.guaranteed);
  }

  /**
   * Returns the cache statistics based on passed stats.
   *
   * @param statistics The source statistics.
   *
   * @return The cache statistics.
   */
  public static CacheStatistics getCacheStatistics(final Stats statistics) {

    // This is used for caches that have already been collected, where only the purge-time size is
    // available.
    return new CacheStatistics(new CacheStatistics.Statistics(statistics
      .getHits(), statistics.getMisses(), statistics.getSize(), statistics
        .getEvictions(), statistics.getGetTimeStats(), statistics
          .getLastAccessTime()), null, CacheStatistics.Accuracy.guaranteed);
  }

  /**
   * Returns the "raw" statistics reported by this cache.
   *
   * @return The statistics object.
   */
  public Stats getInternalStatistics() {

    return this.statistics;
  }

  /**
   * Returns the parent cache group of this cache.
   *
   * @return The parent cache group.
   */
  public CacheGroup getCacheGroup() {

    return this.cacheGroup;
  }

  /*
   * (non-Javadoc)
   * 
   * @see norvora.util.cache.Cache#load(java.lang.Object)
   */
  @Override
  public void load(final K key) {

    get(key, false);
  }

  /*
   * (non-Javadoc)
   * 
   * @see norvora.util.cache.Cache#loadAll(java.util.Set)
   */
  @Override
  public void loadAll(final Set<K> keys) {

    // A bulk load counts no hits, misses or access time.
    getAll(keys, false);
  }

  /*
   * (non-Javadoc)
   * 
   * @see norvora.util.cache.Cache#peek(java.lang.Object)
   */
  @Override
  public V peek(final K key) {

    // Peeking counts no statistics, consults no loaders and does not advance the purge counter.
    DefaultCacheEntry<V> val = this.cache.get(key);

    return getObjectFromEntry(val);
  }

  /**
   * Utility method that returns the cached object from given entry.
   *
   * @param val The entry to extract object from.
   *
   * @return The extracted object or null.
   */
  protected V getObjectFromEntry(final DefaultCacheEntry<V> val) {

    return (val == null) ? null : val.accessObject();
  }

  /*
   * (non-Javadoc)
   * 
   * @see norvora.util.cache.Cache#put(java.lang.Object, java.lang.Object)
   */
  @Override
  public void put(final K key, final V value) {

    // put() purges first, so expired entries are evicted and the size is refreshed before the
    // write. It does not advance the get() counter.
    purge();

    DefaultCacheEntry<V> val = this.cache.get(key);

    // An existing entry is updated in place and fires onUpdate. A new key creates an entry and
    // fires onPut.
    if (val == null) {
      addEntry(key, value);
    } else {
      updateEntry(key, value, val);
    }
  }

  /**
   * Updates the size statistics using current size of internal cache
   * structure.
   */
  protected void updateSizeInStats() {

    this.statistics.setSize(this.cache.size());
  }

  /**
   * Updates existing entry with new value.
   *
   * @param key Key of given entry.
   * @param value New value for entry.
   * @param val Entry to update.
   */
  protected void updateEntry(final K key, final V value,
    final DefaultCacheEntry<V> val) {

    val.setObject(value);

    if (kLog.isLoggable(Level.FINEST)) {
      kLog.finest("Cache " + getName() + " in group " //$NON-NLS-1$ //$NON-NLS-2$
        + this.cacheGroup.getName() + ": Entry with key: " + key //$NON-NLS-1$
        + " was updated. New value: " + val); //$NON-NLS-1$
    }

    for (CacheListener<K> listener : this.listeners) {

      try {

        if (kLog.isLoggable(Level.FINEST)) {
          kLog.finest("Cache " + getName() + " in group " //$NON-NLS-1$ //$NON-NLS-2$
            + this.cacheGroup.getName()
            + ": Invoking onUpdate() on listener: " + listener + " for key: " //$NON-NLS-1$ //$NON-NLS-2$
            + key);
        }

        listener.onUpdate(key);
      } catch (Exception e) {
        kLog.log(Level.SEVERE, "Cache " + getName() + " in group " //$NON-NLS-1$ //$NON-NLS-2$
          + this.cacheGroup.getName() + ": Listener " + listener //$NON-NLS-1$
          + " failed", e); //$NON-NLS-1$
      }
    }
  }

  /**
   * Adds an entry to this cache.
   *
   * @param key New key.
   * @param value Value of new entry.
   *
   * @return The recently added entry.
   */
  protected DefaultCacheEntry<V> addEntry(final K key, final V value) {

    DefaultCacheEntry<V> ret = new DefaultCacheEntry<>(value);
    // Any entry already stored for the key is replaced without an onUpdate notification.
    this.cache.put(key, ret);

    if (kLog.isLoggable(Level.FINEST)) {
      kLog.finest("Cache " + getName() + " in group " //$NON-NLS-1$ //$NON-NLS-2$
        + this.cacheGroup.getName() + ": New entry added: " + ret + " for key: " //$NON-NLS-1$
        + key);
    }

    for (CacheListener<K> listener : this.listeners) {

      try {

        if (kLog.isLoggable(Level.FINEST)) {
          kLog.finest("Cache " + getName() + " in group " //$NON-NLS-1$ //$NON-NLS-2$
            + this.cacheGroup.getName() + ": Invoking onPut() on listener: " //$NON-NLS-1$
            + listener + " for key: " + key); //$NON-NLS-1$
        }

        listener.onPut(key);
      } catch (Exception e) {
        kLog.log(Level.SEVERE, "Cache " + getName() + " in group " //$NON-NLS-1$ //$NON-NLS-2$
          + this.cacheGroup.getName() + ": Listener " + listener //$NON-NLS-1$
          + " failed", e); //$NON-NLS-1$
      }
    }

    return ret;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * norvora.util.cache.Cache#registerCacheLoader(norvora.util.cache.CacheLoader)
   */
  @Override
  public void registerCacheLoader(final CacheLoader<K, V> loader) {

    if (!this.loaders.contains(loader)) {
      this.loaders.add(loader);

      if (kLog.isLoggable(Level.FINEST)) {
        kLog.finest("Cache " + getName() + " in group " //$NON-NLS-1$ //$NON-NLS-2$
          + this.cacheGroup.getName() + ": Loader " + loader //$NON-NLS-1$
          + " was registered."); //$NON-NLS-1$
      }
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see norvora.util.cache.Cache#remove(java.lang.Object)
   */
  @Override
  public V remove(final K key) {

    // onRemove fires only when an entry actually existed for the key.
    DefaultCacheEntry<V> val = this.cache.remove(key);

    if (val != null) {

      if (kLog.isLoggable(Level.FINEST)) {
        kLog.finest("Cache " + getName() + " in group " //$NON-NLS-1$ //$NON-NLS-2$
          + this.cacheGroup.getName() + ": Entry removed: " + val + " for key: " //$NON-NLS-1$
          + key);
      }

      fireOnRemove(key);
    }

    return getObjectFromEntry(val);
  }

  /**
   * Fires onRemove event for every registered listener.
   *
   * @param key key of removed object.
   */
  protected void fireOnRemove(final K key) {

    for (CacheListener<K> listener : this.listeners) {

      if (kLog.isLoggable(Level.FINEST)) {
        kLog.finest("Cache " + getName() + " in group " //$NON-NLS-1$ //$NON-NLS-2$
          + this.cacheGroup.getName() + ": Invoking onRemove() on listener: " //$NON-NLS-1$
          + listener + " for key: " + key); //$NON-NLS-1$
      }

      // This call is not wrapped in a try block. A listener exception stops the remaining
      // listeners and reaches the caller after the entry is already gone.
      listener.onRemove(key);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see norvora.util.cache.Cache#removeListener(norvora.util.cache.CacheListener)
   */
  @Override
  public void removeListener(final CacheListener<K> listener) {

    this.listeners.remove(listener);

    if (kLog.isLoggable(Level.FINEST)) {
      kLog.finest("Cache " + getName() + " in group " //$NON-NLS-1$ //$NON-NLS-2$
        + this.cacheGroup.getName() + ": Listener " + listener //$NON-NLS-1$
        + " was removed."); //$NON-NLS-1$
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see norvora.util.cache.Cache#resetStatistics()
   */
  @Override
  public void resetStatistics() {

    // The size is not reset; it is refreshed at the next purge.
    this.statistics.reset();

    if (kLog.isLoggable(Level.FINEST)) {
      kLog.finest("Cache " + getName() + " in group " //$NON-NLS-1$ //$NON-NLS-2$
        + this.cacheGroup.getName() + ": Statistics were reset."); //$NON-NLS-1$
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see norvora.util.cache.Cache#getName()
   */
  @Override
  public String getName() {

    return this.cacheName;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * norvora.util.cache.Cache#unregisterCacheLoader(norvora.util.cache.CacheLoader)
   */
  @Override
  public void unregisterCacheLoader(final CacheLoader<K, V> loader) {

    this.loaders.remove(loader);

    if (kLog.isLoggable(Level.FINEST)) {
      kLog.finest("Cache " + getName() + " in group " //$NON-NLS-1$ //$NON-NLS-2$
        + this.cacheGroup.getName() + ": Loader " + loader //$NON-NLS-1$
        + " was unregistered."); //$NON-NLS-1$
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * norvora.util.cache.internal.admin.ConfigurableCache#configure(norvora.util.cache
   * .internal.admin.CacheConfiguration)
   */
  @Override
  public void configure(final CacheConfiguration config) {

    // The eternal flag is recalculated on every call. Only a positive TTL or TTI turns it off, so
    // zero or null means entries never expire.
    this.configuration = config;
    this.eternal = true;

    Long timeToLive = config.getTimeToLive();
    Long timeToIdle = config.getTimeToIdle();

    if ((timeToLive != null) && (timeToLive > 0)) {
      this.eternal = false;
    }

    if ((timeToIdle != null) && (timeToIdle > 0)) {
      this.eternal = false;
    }

    Boolean useSoftReferences = this.configuration.getUseSoftReferences();

    // Only an explicit false switches to hard references; null keeps soft values. The switch is
    // one-way, since a later call with true does not restore the soft map. The copy carries over
    // only the entries still present at this moment.
    if ((useSoftReferences != null) && !useSoftReferences) {
      // Replace cache map with a hard reference map. Note that we need to
      // re-assign the values so that we don't lose the cached items.
      this.cache = new HashMap<>(this.cache);
    }

    if (kLog.isLoggable(Level.FINEST)) {
      kLog.finest("Cache " + getName() + " in group " //$NON-NLS-1$ //$NON-NLS-2$
        + this.cacheGroup.getName() + ": Configured with: " + this.configuration //$NON-NLS-1$
        + ". Eternal flag: " + this.eternal); //$NON-NLS-1$
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * norvora.util.cache.internal.admin.ConfigurableCache#getConfiguration()
   */
  @Override
  public CacheConfiguration getConfiguration() {

    return this.configuration;
  }

  /*
   * (non-Javadoc)
   * 
   * @see norvora.util.cache.Cache#getKeyIterator()
   */
  @Override
  public Iterator<K> getKeyIterator() {

    return new Iterator<K>() {

      // Iterates the live key set, so the cache and this iterator see the same map.
      private final Iterator<K> it =
        MultiInstanceCache.this.cache.keySet().iterator();

      private K currentKey;

      @Override
      public boolean hasNext() {

        return this.it.hasNext();
      }

      @Override
      public K next() {

        this.currentKey = this.it.next();

        return this.currentKey;
      }

      @Override
      public void remove() {

        // The key is removed first and then onRemove fires, for the key returned by the last
        // next().
        this.it.remove();
        MultiInstanceCache.this.fireOnRemove(this.currentKey);
      }
    };
  }

  /**
   * Getter for {@link #cacheInstanceName} field.
   *
   * @return Value of {@link #cacheInstanceName} field.
   */
  public String getInstanceName() {

    return this.cacheInstanceName;
  }

  /**
   * Getter for {@link #statisticsDifferentiator} field.
   *
   * @return Value of {@link #statisticsDifferentiator} field.
   */
  public String getStatisticsDifferentiator() {

    return this.statisticsDifferentiator;
  }

  /*
   * (non-Javadoc)
   * 
   * @see norvora.util.cache.Cache#getEntry(java.lang.Object)
   */
  @Override
  public CacheEntry<V> getEntry(final K key) {

    long start = System.nanoTime();

    try {
      // Updates the access time and the get timing, but counts no hit or miss, runs no loaders and
      // does not advance the purge counter.
      this.statistics.updateLastAccessTime();

      return this.cache.get(key);
    } finally {
      statistics.addGetTime(System.nanoTime() - start);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * norvora.util.cache.Cache#registerEvictionApprover(norvora.util.cache.CacheEvictionApprover
   * )
   */
  @Override
  public void registerEvictionApprover(
    final CacheEvictionApprover<K, V> cea) {

    // Duplicates, compared with equals(), are ignored.
    if (!this.evictionApprovers.contains(cea)) {
      this.evictionApprovers.add(cea);

      if (kLog.isLoggable(Level.FINEST)) {
        kLog.finest("Cache " + getName() + " in group " //$NON-NLS-1$ //$NON-NLS-2$
          + this.cacheGroup.getName() + ": Eviction approver " + cea //$NON-NLS-1$
          + " was registered."); //$NON-NLS-1$
      }
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * norvora.util.cache.Cache#unregisterEvictionApprover(norvora.util.cache.CacheEvictionApprover
   * )
   */
  @Override
  public void unregisterEvictionApprover(
    final CacheEvictionApprover<K, V> cea) {

    this.evictionApprovers.remove(cea);

    if (kLog.isLoggable(Level.FINEST)) {
      kLog.finest("Cache " + getName() + " in group " //$NON-NLS-1$ //$NON-NLS-2$
        + this.cacheGroup.getName() + ": Eviction approver " + cea //$NON-NLS-1$
        + " was unregistered."); //$NON-NLS-1$
    }
  }

}
