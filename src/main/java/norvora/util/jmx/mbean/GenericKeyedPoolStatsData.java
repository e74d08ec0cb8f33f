package norvora.util.jmx.mbean;

import norvora.util.jmx.NumericCounterStatistics;
import norvora.util.jmx.NumericCounterStatisticsAggregator;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The keyed pool stats data holder, storing the active items and pool size
 * stats for each key.
 */
class GenericKeyedPoolStatsData {
  // ___________________________________________________________________________
  // Instance variables 
  // ___________________________________________________________________________

  /**
   * The keyStats.
   */
  private final Map<String, Stats> keyStats = new ConcurrentHashMap<>();

  /**
   * Holds aggregated data for each key.
   */
  static class Stats {
    /**
     * the active items stats.
     */
    private final NumericCounterStatisticsAggregator active = new NumericCounterStatisticsAggregator();

    /**
     * the pool size stats.
     */
    private final NumericCounterStatisticsAggregator size = new NumericCounterStatisticsAggregator();

    /**
     * Adds stats to the key.
     * 
     * @param active the number of active items
     * @param size the size of the pool
     */
    void add(long active, long size) {
      // Each call records one sample in each aggregator, so the Active and Size averages are taken
      // over the same calls.
      this.active.add(active);
      this.size.add(size);
    }

    /**
     * Gets the active items numeric counter statistics.
     * 
     * @return the active items stats
     */
    NumericCounterStatistics getActiveStats() {
      return this.active.getAll();
    }

    /**
     * Gets the pool size numeric counter statistics.
     * @return return the pool size numeric counter statistics.
     */
    NumericCounterStatistics getSizeStats() {
      return this.size.getAll();
    }
  }

  /**
   * Constructor.
   */
  public GenericKeyedPoolStatsData() {
  }

  /**
   * Get keyStats.
   * 
   * @return the keyStats
   */
  Map<String, Stats> getStats() {
    // Callers get a read-only view, not a copy. It reflects later adds and resets but cannot be
    // changed through it.
    return Collections.unmodifiableMap(keyStats);
  }

  /**
   * Adds stats for a key.
   * 
   * @param key the key
   * @param active active resource items for the key
   * @param size the size of the pool for the key
   */
  void add(String key, long active, long size) {
    final Stats data = getStatsForKey(key);
    data.add(active, size);
  }

  /**
   * Finds stats for a given key.
   * 
   * @param target the key
   * @return the stats for the key
   */
  private Stats getStatsForKey(final String target) {
    // The entry is created on the first add for a key. A null key throws NullPointerException from
    // ConcurrentHashMap.
    Stats data = this.keyStats.get(target);
    if (data == null) {
      data = new Stats();
      this.keyStats.put(target, data);
    }
    return data;
  }

  /**
   * Resets the stats to zero.
   */
  void reset() {
    // Discards every key's Stats. The next add for a key creates a fresh one.
    this.keyStats.clear();
  }
}
