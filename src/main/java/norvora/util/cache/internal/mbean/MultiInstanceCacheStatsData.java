package norvora.util.cache.internal.mbean;

import norvora.util.cache.CacheStatistics;
import norvora.util.jmx.NorvoraMBeanUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Provides a storage for cache statistics data.
 */
class MultiInstanceCacheStatsData {

  /**
   * Key of the per-cache slot that aggregates samples across all differentiators. add feeds this
   * slot for every sample, whether or not a differentiator was given.
   */
  private static final String kNoDifferentiator = "-";

  private final Map<String, Map<String, Map<String, Stats>>> cacheStats =
    new ConcurrentHashMap<String, Map<String, Map<String, Stats>>>();

  /**
   * Represents a statistics data aggregate.
   */
  public static class Stats {

    /**
     * One zero per element of all, in the same order; keep the two arrays the same length when
     * adding a sum.
     */
    private static final long[] kReset = new long[]{
      0l, 0l, 0l, 0l, 0l};
    /**
     * Number of add calls. Each getter divides a sum by it: hits of 10, 20 and 30 give hitsSum 60,
     * count 3 and getHits 20.
     */
    private final AtomicLong count = new AtomicLong();

    private final AtomicLong hitsSum = new AtomicLong();
    private final AtomicLong missesSum = new AtomicLong();
    private final AtomicLong sizeSum = new AtomicLong();
    private final AtomicLong evictionsSum = new AtomicLong();
    /**
     * Sums each sample's own average get time. getAverageGetTime is thus the unweighted mean of
     * those averages, not a mean over all gets: averages 100 and 300 give 200 whatever the get
     * counts were.
     */
    private final AtomicLong averageGetTimeSum = new AtomicLong();
    private final AtomicLong[] all = new AtomicLong[]{
      hitsSum, missesSum, sizeSum, evictionsSum, averageGetTimeSum
    };

    /**
     * Retrieves the average value of hits.
     * @return the average value of hits
     */
    public long getHits() {
      return (long) NorvoraMBeanUtil.calculateAvg(hitsSum, count);
    }

    /**
     * Retrieves the average value of misses.
     * @return the average value of misses
     */
    public long getMisses() {
      return (long) NorvoraMBeanUtil.calculateAvg(missesSum, count);
    }

    /**
     * Retrieves the average value of sizes.
     * @return the average value of sizes
     */
    public long getSize() {
      return (long) NorvoraMBeanUtil.calculateAvg(sizeSum, count);
    }

    /**
     * Retrieves the average value of evictions.
     * @return the average value of evictions
     */
    public long getEvictions() {
      return (long) NorvoraMBeanUtil.calculateAvg(evictionsSum, count);
    }

    /**
     * Retrieves the average value of the get times.
     * @return the average value of the get times
     */
    public long getAverageGetTime() {
      return (long) NorvoraMBeanUtil.calculateAvg(averageGetTimeSum, count);
    }

    /**
     * Retrieves the number of samples.
     * @return the number of samples
     */
    public long getSampleCount() {
      return count.get();
    }

    /**
     * Adds the data stored in the specified cache statistics object to the
     * current aggregated statistics object.
     * @param stats the cache statistics instance
     */
    public void add(final CacheStatistics stats) {
      // count rises before the sums, and the six increments are separate steps. A concurrent
      // reader can briefly see an average computed from the new count but the old sums.
      NorvoraMBeanUtil.increment(count, 1l, all, kReset);
      NorvoraMBeanUtil.increment(hitsSum,
                               stats.getOverallStatistics().getHits(), all, kReset);
      NorvoraMBeanUtil.increment(missesSum,
                               stats.getOverallStatistics().getMisses(), all, kReset);
      NorvoraMBeanUtil.increment(sizeSum,
                               stats.getOverallStatistics().getSize(), all, kReset);
      NorvoraMBeanUtil.increment(evictionsSum,
                               stats.getOverallStatistics().getEvictions(), all, kReset);
      // The fractional part of the sample's average is dropped before it is summed.
      NorvoraMBeanUtil.increment(averageGetTimeSum,
                               (long) stats.getOverallStatistics().
                               getGetTimeStats().getAverage(), all, kReset);
    }
  }

  /**
   * Creates an instance of <code>MultiInstanceCacheStatsData</code>.
   */
  public MultiInstanceCacheStatsData() {
  }

  /**
   * A null diff maps to kNoDifferentiator, so a sample without a differentiator lands only in the
   * aggregate slot.
   */
  private Stats getStats(final String cacheGroup, final String cache,
                         final String diff) {
    String differentiator = diff;
    if (differentiator == null) {
      differentiator = kNoDifferentiator;
    }

    // look for the cache group
    Map<String, Map<String, Stats>> perCacheStats = cacheStats.get(cacheGroup);
    if (perCacheStats == null) {
      perCacheStats = new ConcurrentHashMap<String, Map<String, Stats>>();
      cacheStats.put(cacheGroup, perCacheStats);
    }

    // look for the per-differentiator data of the cache
    Map<String, Stats> perDiffStats = perCacheStats.get(cache);
    if (perDiffStats == null) {
      perDiffStats = new ConcurrentHashMap<String, Stats>();
      perCacheStats.put(cache, perDiffStats);
    }

    // look for the specific data
    Stats stats = perDiffStats.get(differentiator);
    if (stats == null) {
      stats = new Stats();
      perDiffStats.put(differentiator, stats);
    }

    return stats;
  }

  /**
   * Retrieves the statistics data without the differentiators.
   * @return the statistics data without differentiators
   */
  public Map<String, Map<String, Stats>> getStatsWithoutDifferentiator() {

    // Only the maps are new; the Stats values are the live objects and keep changing after return.
    Map<String, Map<String, Stats>> ret =
      new HashMap<String, Map<String, Stats>>();

    for (Map.Entry<String, Map<String, Map<String, Stats>>> me:
                                                      cacheStats.entrySet()) {
      String cacheGroup = me.getKey();

      Map<String, Stats> cacheStats = new HashMap<String, Stats>();
      ret.put(cacheGroup, cacheStats);

      for (Map.Entry<String, Map<String, Stats>> cacheEntry:
                                                me.getValue().entrySet()) {
        String cache = cacheEntry.getKey();

        // add writes the kNoDifferentiator slot for every sample, so each cache that has received
        // data maps to a Stats here.
        Stats stats = cacheEntry.getValue().get(kNoDifferentiator);
        cacheStats.put(cache, stats);
      }
    }

    return ret;
  }

  /**
   * Retrieves the statistics data with the differentiators.
   * @return the statistics data with differentiators
   */
  public Map<String, Map<String, Map<String, Stats>>> getStatsWithDifferentiator() {

    Map<String, Map<String, Map<String, Stats>>> ret =
      new HashMap<String, Map<String, Map<String, Stats>>>();

    for (Map.Entry<String, Map<String, Map<String, Stats>>> me:
                                                      cacheStats.entrySet()) {
      String cacheGroup = me.getKey();

      Map<String, Map<String, Stats>> cacheStats =
        new HashMap<String, Map<String, Stats>>();
      ret.put(cacheGroup, cacheStats);

      for (Map.Entry<String, Map<String, Stats>> cacheEntry:
                                                me.getValue().entrySet()) {
        String cache = cacheEntry.getKey();

        Map<String, Stats> diffStats = new HashMap<String, Stats>();
        cacheStats.put(cache, diffStats);

        for (Map.Entry<String,Stats> diffEntry:
                                      cacheEntry.getValue().entrySet()) {
          // The aggregate slot is left out, so a cache that only ever received null
          // differentiators yields an empty inner map.
          if (!diffEntry.getKey().equals(kNoDifferentiator)) {
            diffStats.put(diffEntry.getKey(), diffEntry.getValue());
          }
        }
      }
    }

    return ret;
  }

  /**
   * Adds statistics data.
   * @param cacheGroup the cache group name
   * @param cache the cache name
   * @param diff the statistics differentiator
   * @param stats the cache statistics object
   */
  public void add(final String cacheGroup, final String cache, final String diff,
                  final CacheStatistics stats) {
    Stats data;
    // get/create the statistics for the cache instance
    data = getStats(cacheGroup, cache, diff);
    data.add(stats);

    // With a differentiator the sample is counted twice: once under its own key and once in the
    // aggregate slot. The aggregate slot therefore covers all instances of the cache.
    if (diff != null) {
      // get/create the statistics for all the cache instances
      data = getStats(cacheGroup, cache, kNoDifferentiator);
      data.add(stats);
    }
  }

  /**
   * Resets the statistics data.
   */
  public void reset() {
    // Drops the whole tree. Stats objects already returned by the getters keep their values and
    // just stop receiving samples.
    cacheStats.clear();
  }
}
