/*
 * Builds JMX open-data tables of cache statistics from three sources: the caches listed by
 * CacheManager, running aggregates held in a shared MultiInstanceCacheStatsData, and a weakly held
 * set of registered multi-instance caches. A static initializer builds the row and table types
 * once. Each getter returns null if those types were not built; otherwise it fills a
 * TabularDataSupport one row at a time, with values ordered to match that row's item-name array.
 * The static methods addMultiInstanceCacheStats and registerCache feed the shared state, but
 * samples are only aggregated after a NorvoraCacheStats has been constructed. reset clears the
 * aggregates and has every registered and managed cache reset its own counters.
 */
package norvora.util.cache.internal.mbean;

import norvora.util.cache.Cache;
import norvora.util.cache.CacheGroup;
import norvora.util.cache.CacheManager;
import norvora.util.cache.CacheStatistics;
import norvora.util.cache.internal.impl.MultiInstanceCache;
import norvora.util.jmx.NorvoraMBeanAbstract;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;
import javax.management.openmbean.TabularData;
import javax.management.openmbean.TabularDataSupport;
import javax.management.openmbean.TabularType;

/**
 * MBean exposing cache statistics.
 *
 * Uses the <code>javax.management.openmbean</code> data types
 * to describe the content of the MBean.
 *
 * The defined types are:
 * <ul>
 * <li>CompositeType: A description of what a statistic row is.
 * <li>TabularType: Describes an entire statistics table.
 *     The statistics returned by the getGlobalCacheStats() method.
 * <li>CompositeType: A description of what an aggregated multi instance
 *                    cache statistic row is.
 * <li>TabularType: Describes an entire aggregated multi instance cache
 *                  statistics table. The statistics returned by
 *                  the getMultiInstanceCacheStatsAggregated() and
 *                  getMultiInstanceCacheStatsAggregatedWithDifferentiators()
 *                  methods.
 * <li>CompositeType: A description of what a multi instance cache
 *                    snapshot statistic row is.
 * <li>TabularType: Describes an entire multi instance cache snapshot
 *                  statistics table. The statistics returned by
 *                  the getMultiInstanceCacheStatsSnapshot() method.
 * </ul>
 */
public class NorvoraCacheStats extends NorvoraMBeanAbstract  implements
                                                          NorvoraCacheStatsMBean {

  /**
   * These description strings are shared by the three row types. Each description array must list
   * them at the same positions as the matching names in its name array, because CompositeType
   * pairs names, descriptions and types by index; reordering one array alone mislabels columns.
   */
  private static final String kAverageGetDescription =
    "The average elapsed time in nanoseconds for a get invocation. Note that some cache providers might not support this resolution. In this case the counter shows 0.";

  private static final String kStdDevGetDescription =
    "The standard deviation for the elapsed time in nanoseconds for a get invocation.";

  private static final String kMinGetDescription =
    "The minimum elapsed time in nanoseconds for a get invocation.";

  private static final String kMaxGetDescription =
    "The maximum elapsed time in nanoseconds for a get invocation.";

  private static final String kLastAccessTimeDescription =
    "The timestamp of the last access to the cache via any of the get methods";

  private static final String kEvictionsDescription =
    "The number of times items that have been evicted from the cache";

  private static final String kMissesDescription =
    "The number of requests to the cache that returned an item which had to be loaded in the cache";

  private static final String kHitsDescription =
    "The number of requests to the cache that returned an item already loaded in the cache";

  private static final String kSizeDescription =
    "The number if items in the cache";

  private static final String kNameOfTheCacheLayer =
    "The name of the cache layer";

  private static final String kNameOfTheCache =
    "The name of the cache";

  private static final String kNameOfTheCacheGroup =
    "The name of the cache group";

  private static final Logger kLog =
    Logger.getLogger(NorvoraCacheStats.class.getName());

  /**
   * Nine types for aggregated rows: three string key columns, then six longs. The order must agree
   * with kItemNamesMultiInstanceAggregated and with the nine-slot values arrays filled by both
   * aggregated getters.
   */
  private static final OpenType[] kItemTypesMultiInstanceAggregated = {
    SimpleType.STRING, SimpleType.STRING, SimpleType.STRING,
    SimpleType.LONG, SimpleType.LONG, SimpleType.LONG,
    SimpleType.LONG, SimpleType.LONG, SimpleType.LONG};

  private static final String[] kItemNamesMultiInstanceAggregated = {
    "Cache group", "Cache", "Layer", "Size", "Hits",
    "Misses", "Evictions", "Average get time(ns)", "Sample count"};

  private static final String[] kItemDescriptionsMultiInstanceAggregated = {
    kNameOfTheCacheGroup, kNameOfTheCache, kNameOfTheCacheLayer,
    kSizeDescription, kHitsDescription,
    kMissesDescription, kEvictionsDescription, kAverageGetDescription,
    "The number of samples that have been aggregated"};

  /**
   * Twelve types for global rows: group, cache and layer strings, then nine longs.
   * CompositeDataSupport checks every value against its declared open type, so values[3] to
   * values[11] in getGlobalCacheStats must box to Long, or row construction throws
   * OpenDataException.
   */
  private static final OpenType[] kItemTypes = {
    SimpleType.STRING, SimpleType.STRING, SimpleType.STRING,
    SimpleType.LONG, SimpleType.LONG, SimpleType.LONG,
    SimpleType.LONG, SimpleType.LONG,
    SimpleType.LONG, SimpleType.LONG,
    SimpleType.LONG, SimpleType.LONG};

  private static final String[] kItemNames = {
    "Cache group", "Cache", "Layer", "Size", "Hits",
    "Misses", "Evictions", "Last access time", "Average get time(ns)",
    "Std deviation get time(ns)", "Min get time(ns)",
    "Max get time(ns)"
  };

  private static final String[] kItemDescriptions = {
    kNameOfTheCacheGroup, kNameOfTheCache, kNameOfTheCacheLayer,
    kSizeDescription, kHitsDescription,
    kMissesDescription, kEvictionsDescription, kLastAccessTimeDescription,
    kAverageGetDescription, kStdDevGetDescription, kMinGetDescription,
    kMaxGetDescription};


  /**
   * Thirteen types for snapshot rows. The extra "Cache instance" string at position 2 shifts every
   * later column one place right compared with the global row, so snapshot values use indexes 4 to
   * 12 for the numbers.
   */
  private static final OpenType[] kItemTypesMultiInstanceSnapshot = {
    SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, SimpleType.STRING,
    SimpleType.LONG, SimpleType.LONG, SimpleType.LONG,
    SimpleType.LONG, SimpleType.LONG,
    SimpleType.LONG, SimpleType.LONG,
    SimpleType.LONG, SimpleType.LONG};

  private static final String[] kItemNamesMultiInstanceSnapshot = {
    "Cache group", "Cache", "Cache instance", "Layer", "Size", "Hits",
    "Misses", "Evictions", "Last access time", "Average get time(ns)",
    "Std deviation get time(ns)", "Min get time(ns)",
    "Max get time(ns)"};

  private static final String[] kItemDescriptionsMultiInstanceSnapshot = {
    kNameOfTheCacheGroup, kNameOfTheCache, "The instance of the cache",
    kNameOfTheCacheLayer, kSizeDescription, kHitsDescription,
    kMissesDescription, kEvictionsDescription, kLastAccessTimeDescription,
    kAverageGetDescription, kStdDevGetDescription, kMinGetDescription,
    kMaxGetDescription};

  /**
   * These are assigned only in the static block, in declaration order inside one try. If a
   * constructor throws, it and every type after it stay null, which is why each getter checks its
   * pair of types first.
   */
  private static TabularType stTabularType;
  private static CompositeType stRowType;
  private static TabularType stTabularTypeAggregated;
  private static CompositeType stRowTypeAggregated;
  private static TabularType stTabularTypeSnapshot;
  private static CompositeType stRowTypeSnapshot;
  /**
   * The constructor sets this to the most recent instance. It is volatile so that threads calling
   * addMultiInstanceCacheStats see that write. The shown code only tests it for null.
   */
  private static volatile NorvoraCacheStats stInstance;
  static {
    try {
      stRowType = new CompositeType(
        "GlobalCacheStatsCompositeType",
        "Global cache statistics",
        kItemNames, kItemDescriptions,
        kItemTypes
        );

      // Global rows are indexed by group, cache and layer. TabularDataSupport.put throws
      // KeyAlreadyExistsException for a repeated index, so each (group, cache, layer) triple must
      // be unique within one table.
      stTabularType = new TabularType(
        "GlobalCacheStatsTabularType",
        "Global cache statistics",
        stRowType, new String[]
        {kItemNames[0],
         kItemNames[1],
         kItemNames[2]
        });

      stRowTypeAggregated = new CompositeType(
        "MultiInstanceCacheStatsAggregatedCompositeType",
        "Aggregated multi-instance cache statistics",
        kItemNamesMultiInstanceAggregated, kItemDescriptionsMultiInstanceAggregated,
        kItemTypesMultiInstanceAggregated
        );

      // Both aggregated getters always set the layer to "overall", so row uniqueness rests on
      // group and cache alone. The with-differentiators getter therefore folds the differentiator
      // into the cache column.
      stTabularTypeAggregated = new TabularType(
        "MultiInstanceCacheStatsAggregatedTabularType",
        "Aggregated multi-instance cache statistics",
        stRowTypeAggregated, new String[]
        {kItemNamesMultiInstanceAggregated[0],
         kItemNamesMultiInstanceAggregated[1],
         kItemNamesMultiInstanceAggregated[2]
        });

      stRowTypeSnapshot = new CompositeType(
        "MultiInstanceCacheStatsSnapshotCompositeType",
        "Multi-instance cache statistics snapshot",
        kItemNamesMultiInstanceSnapshot, kItemDescriptionsMultiInstanceSnapshot,
        kItemTypesMultiInstanceSnapshot
        );

      // Snapshot rows use a four-part index. The instance column carries the differentiator
      // suffix, so two instances with the same name but different differentiators get separate
      // rows.
      stTabularTypeSnapshot = new TabularType(
        "MultiInstanceCacheStatsSnapshotTabularType",
        "Multi-instance cache statistics snapshot",
        stRowTypeSnapshot, new String[]
        {kItemNamesMultiInstanceSnapshot[0],
         kItemNamesMultiInstanceSnapshot[1],
         kItemNamesMultiInstanceSnapshot[2],
         kItemNamesMultiInstanceSnapshot[3]
        });

    }catch(Exception e) {
      // The failure is only logged, so the class still loads. Types left null make their getters
      // return null instead of a table.
      kLog.log(Level.SEVERE, "Failed to create the open types.", e);
    }
  }

  /**
   * A single store shared by all instances and by the static feed method. Its nested maps are
   * ConcurrentHashMaps, so adds and reads can run on different threads.
   */
  private static MultiInstanceCacheStatsData stMultiInstanceCacheData =
    new MultiInstanceCacheStatsData();

  /**
   * Weak keys let a registered cache drop out of snapshots and resets once nothing else references
   * it; the values are always null. Iterating a synchronized map requires holding its lock, which
   * the snapshot and reset methods do while copying the keys.
   */
  private static Map<MultiInstanceCache<?,?>, Object> stMonitoredCaches =
    Collections.synchronizedMap(new WeakHashMap<MultiInstanceCache<?,?>, Object>());

  /**
   * Each new instance replaces stInstance. Aggregation stays off until the first instance exists.
   */
  public NorvoraCacheStats() {
    stInstance = this;
  }

  /**
   * Adds statistics to the multi instance cache stats data.
   * @param cacheGroup the cache group name
   * @param cache the cache name
   * @param differentiator the statistics differentiator string,
   *                       null when there was no differentiator
   * @param stats the cache statistics instance
   */
  public static void addMultiInstanceCacheStats(
    final String cacheGroup, final String cache, final String differentiator,
    final CacheStatistics stats) {

    // Samples that arrive before any NorvoraCacheStats exists are dropped, not buffered.
    if (stInstance != null) {
      // A sample with a non-null differentiator is counted twice: once under that differentiator
      // and once under the "-" bucket that the plain aggregated view reads. A null differentiator
      // counts only under "-". For example, adds for group g, cache c with differentiators "a" and
      // "b" leave "-" with a sample count of 2, and "a" and "b" with 1 each.
      stMultiInstanceCacheData.add(cacheGroup, cache, differentiator, stats);
      // The guard skips building the message, including the stats string conversion, when FINEST
      // logging is off.
      if (kLog.isLoggable(Level.FINEST)) {
        kLog.finest("Added multi instance cache statistics for cache " + cache +
                " in group " + cacheGroup + ": " + stats);
      }
    }
  }

  /**
   * Registers a multi instance cache. The statistics of the caches
   * will appear in the snapshot as long as there is at least one
   * reference on the cache.
   * @param cache the cache instance
   */
  public static void registerCache(MultiInstanceCache<?,?> cache) {
    // Registering a cache that is already present (by equals) still leaves a single entry.
    stMonitoredCaches.put(cache, null);
    if (kLog.isLoggable(Level.FINEST)) {
      kLog.finest("Registered multi instance cache " + cache + " in group " +
              cache.getCacheGroup().getName());
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public TabularData getGlobalCacheStats()
    throws OpenDataException {
    Object[] values;
    CompositeDataSupport cd;

    // When the static block failed, no table can be built, so the method returns null rather than
    // throwing.
    if (stRowType == null ||
        stTabularType == null) {
      return null;
    }

    TabularDataSupport sup = new TabularDataSupport(stTabularType);

    // A null or empty group collection gives an empty table, not null.
    Collection<CacheGroup> cacheGroups = CacheManager.getCacheGroups();
    if (cacheGroups != null &&
        cacheGroups.size() > 0) {
      for (CacheGroup cg: cacheGroups) {
        Collection<Cache> caches = cg.getCaches();
        for (Cache cache: caches) {
          CacheStatistics stats =
            cache.getStatistics(CacheStatistics.Accuracy.bestEffort);
          // A cache whose statistics come back null adds no rows at all, not even an "overall"
          // row.
          if (stats != null) {
            // refers to the overall data
            values = new Object[12];
            values[0] = cg.getName();
            values[1] = cache.getName();
            values[2] = "overall";
            values[3] = stats.getOverallStatistics().getSize(); // size
            values[4] = stats.getOverallStatistics().getHits(); // hits
            values[5] = stats.getOverallStatistics().getMisses(); // misses
            values[6] = stats.getOverallStatistics().getEvictions(); // evictions
            values[7] = stats.getOverallStatistics().getLastAccessTime(); // last access time
            // The long cast drops any fraction, so an average of 1234.9 ns shows as 1234. It is
            // needed because the column is SimpleType.LONG.
            values[8] = (long) stats.getOverallStatistics().
                                  getGetTimeStats().getAverage(); // average get time
            values[9] = (long) stats.getOverallStatistics().
                                  getGetTimeStats().getStandardDeviation(); // std dev get time
            values[10] = stats.getOverallStatistics().
                                  getGetTimeStats().getMin(); // min get time
            values[11] = stats.getOverallStatistics().
                                  getGetTimeStats().getMax(); // max get time
            // Values are matched to kItemNames by position and checked against stRowType, so the
            // index order above must follow kItemNames.
            cd = new CompositeDataSupport(stRowType, kItemNames, values);
            sup.put(cd);

            // then exposes the layer statistics
            Map<String, CacheStatistics.Statistics> layerStats =
                                                stats.getLayerStatistics();
            // With a null or empty layer map, the cache contributes only its "overall" row.
            if (layerStats != null &&
                layerStats.size() > 0) {
              for (Map.Entry<String, CacheStatistics.Statistics> me:
                                                            layerStats.entrySet()) {
                values = new Object[12];
                values[0] = cg.getName();
                values[1] = cache.getName();
                values[2] = me.getKey();
                values[3] = me.getValue().getSize(); // size
                values[4] = me.getValue().getHits();
                values[5] = me.getValue().getMisses();
                values[6] = me.getValue().getEvictions();
                values[7] = me.getValue().getLastAccessTime(); // last access time
                values[8] = (long) me.getValue().getGetTimeStats().getAverage();
                values[9] = (long) me.getValue().getGetTimeStats().getStandardDeviation();
                values[10] = me.getValue().getGetTimeStats().getMin();
                values[11] = me.getValue().getGetTimeStats().getMax();
                cd = new CompositeDataSupport(stRowType, kItemNames, values);
                sup.put(cd);
              }
            }
          }
        }
      }
    }
    return sup;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public TabularData getMultiInstanceCacheStatsAggregated()
    throws OpenDataException {
    Object[] values;
    CompositeDataSupport cd;

    if (stRowTypeAggregated == null ||
        stTabularTypeAggregated == null) {
      return null;
    }

    TabularDataSupport sup = new TabularDataSupport(stTabularTypeAggregated);

    // Only each cache's "-" bucket is read. That bucket holds every sample of the cache, whichever
    // differentiator it came with.
    Map<String, Map<String, MultiInstanceCacheStatsData.Stats>> data =
      stMultiInstanceCacheData.getStatsWithoutDifferentiator();

    if (data != null && data.size() > 0) {
      Set<Map.Entry<String, Map<String, MultiInstanceCacheStatsData.Stats>>> mes =
        data.entrySet();
      for (Map.Entry<String, Map<String, MultiInstanceCacheStatsData.Stats>> me: mes) {
        String cacheGroupName = me.getKey();
        for (Map.Entry<String, MultiInstanceCacheStatsData.Stats> mec:
                                                             me.getValue().entrySet()) {
          MultiInstanceCacheStatsData.Stats stats = mec.getValue();
          values = new Object[9];
          values[0] = cacheGroupName;
          values[1] = mec.getKey();
          values[2] = "overall";
          values[3] = stats.getSize();
          values[4] = stats.getHits();
          values[5] = stats.getMisses();
          values[6] = stats.getEvictions();
          // The sum behind this value adds each sample's average get time once, whatever number of
          // gets that sample covered. Large and small samples therefore weigh the same: samples
          // averaging 100 and 300 feed the same sum whether they covered one get or many.
          values[7] = stats.getAverageGetTime();
          // This is the number of add calls recorded for this bucket since the last reset.
          values[8] = stats.getSampleCount();
          cd = new CompositeDataSupport(stRowTypeAggregated,
                                        kItemNamesMultiInstanceAggregated, values);
          sup.put(cd);
        }
      }
    }

    return sup;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public TabularData getMultiInstanceCacheStatsSnapshot()
    throws OpenDataException {
    Object[] values;
    CompositeDataSupport cd;

    if (stRowTypeSnapshot == null ||
        stTabularTypeSnapshot == null) {
      return null;
    }

    TabularDataSupport sup = new TabularDataSupport(stTabularTypeSnapshot);

    // avoid locking the weak hash map for too long
    Set<MultiInstanceCache<?,?>> keys;
    // The keys are copied while holding the map's lock, because iterating the synchronized map
    // without it can throw ConcurrentModificationException. The copy holds strong references, so
    // these caches cannot be cleared from the weak map while the loop runs.
    synchronized(stMonitoredCaches) {
      keys = new HashSet<MultiInstanceCache<?,?>>(stMonitoredCaches.keySet());
    }

    for(MultiInstanceCache<?,?> mic: keys) {
      values = new Object[13];
      values[0] = mic.getCacheGroup().getName();
      values[1] = mic.getName();
      // The instance column is the instance name, plus "#" and the differentiator when there is
      // one. For example, instance "main" with differentiator "eu" becomes "main#eu".
      StringBuilder instanceName = new StringBuilder(mic.getInstanceName());
      String diff = mic.getStatisticsDifferentiator();
      if (diff != null) {
        instanceName.append("#").append(diff);
      }
      values[2] = instanceName.toString();
      values[3] = "overall";
      // These values come live from each cache's own counters, not from the aggregates that
      // addMultiInstanceCacheStats records.
      MultiInstanceCache.Stats stats = mic.getInternalStatistics();
      values[4] = stats.getSize(); // size
      values[5] = stats.getHits(); // hits
      values[6] = stats.getMisses(); // misses
      values[7] = stats.getEvictions(); // evictions
      values[8] = stats.getLastAccessTime(); // last access time
      values[9] = (long) stats.getGetTimeStats().getAverage(); // average get time
      values[10] = (long) stats.getGetTimeStats().getStandardDeviation(); // std dev get time
      values[11] = stats.getGetTimeStats().getMin(); // min get time
      values[12] = stats.getGetTimeStats().getMax(); // max get time
      cd = new CompositeDataSupport(stRowTypeSnapshot,
                                    kItemNamesMultiInstanceSnapshot, values);
      sup.put(cd);
    }

    return sup;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public TabularData getMultiInstanceCacheStatsAggregatedWithDifferentiators()
    throws OpenDataException {
    Object[] values;
    CompositeDataSupport cd;

    if (stRowTypeAggregated == null ||
        stTabularTypeAggregated == null) {
      return null;
    }

    TabularDataSupport sup = new TabularDataSupport(stTabularTypeAggregated);

    // Every bucket except "-" is returned. A cache that only ever received null differentiators
    // has an empty inner map here and produces no rows.
    Map<String, Map<String, Map<String, MultiInstanceCacheStatsData.Stats>>> data =
      stMultiInstanceCacheData.getStatsWithDifferentiator();

    if (data != null && data.size() > 0) {
      Set<Map.Entry<String, Map<String, Map<String, MultiInstanceCacheStatsData.Stats>>>> mes =
        data.entrySet();
      for (Map.Entry<String, Map<String, Map<String, MultiInstanceCacheStatsData.Stats>>> me: mes) {
        String cacheGroupName = me.getKey();
        for (Map.Entry<String, Map<String, MultiInstanceCacheStatsData.Stats>> mec:
                                                             me.getValue().entrySet()) {
          String cacheInstance = mec.getKey();
          for (Map.Entry<String, MultiInstanceCacheStatsData.Stats> mecd:
                                                             mec.getValue().entrySet()) {
            MultiInstanceCacheStatsData.Stats stats = mecd.getValue();
            values = new Object[9];
            values[0] = cacheGroupName;
            // The cache column becomes cache name, "#", differentiator; cache "c" with
            // differentiator "a" gives "c#a". This keeps rows distinct under the group/cache/layer
            // index, because the layer is always "overall".
            values[1] = cacheInstance + "#" + mecd.getKey();
            values[2] = "overall";
            values[3] = stats.getSize();
            values[4] = stats.getHits();
            values[5] = stats.getMisses();
            values[6] = stats.getEvictions();
            values[7] = stats.getAverageGetTime();
            values[8] = stats.getSampleCount();
            cd = new CompositeDataSupport(stRowTypeAggregated,
                                          kItemNamesMultiInstanceAggregated, values);
            sup.put(cd);
          }
        }
      }
    }

    return sup;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void reset() {
    // Clearing drops the whole nested map tree, not just the counters. Groups and caches vanish
    // from the aggregated tables until later adds create them again.
    stMultiInstanceCacheData.reset();

    // avoid locking the weak hash map for too long
    Set<MultiInstanceCache<?,?>> keys;
    synchronized(stMonitoredCaches) {
      keys = new HashSet<MultiInstanceCache<?,?>>(stMonitoredCaches.keySet());
    }

    // This resets the counters that getMultiInstanceCacheStatsSnapshot reads.
    for(MultiInstanceCache<?,?> mic: keys) {
      mic.resetStatistics();
    }

    // This resets every cache known to CacheManager, the source that getGlobalCacheStats reads. A
    // null or empty collection skips this step.
    Collection<CacheGroup> cacheGroups = CacheManager.getCacheGroups();
    if (cacheGroups != null &&
        cacheGroups.size() > 0) {
      for (CacheGroup cg: cacheGroups) {
        Collection<Cache> caches = cg.getCaches();
        for (Cache cache: caches) {
          cache.resetStatistics();
          if (kLog.isLoggable(Level.FINEST)) {
            kLog.log(Level.FINEST, "Statistics were reset for cache " +
                    cache.getName() + " in group " + cg.getName());
          }
        }
      }
    }
  }
}
