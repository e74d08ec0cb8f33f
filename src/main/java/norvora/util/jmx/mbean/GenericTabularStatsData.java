package norvora.util.jmx.mbean;

import norvora.util.jmx.NumericCounterStatistics;
import norvora.util.jmx.NumericCounterStatisticsAggregator;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The stats data holder, basically concentrating and doing calculations
 * on a relative complex map structure storing the stats for each target.
 */
class GenericTabularStatsData {
  // ___________________________________________________________________________
  // Instance variables 
  // ___________________________________________________________________________

  /**
   * The targetStats.
   */
  private final Map<String, Stats> targetStats = new ConcurrentHashMap<>();

  /**
   * Holds aggregated data for each target.
   */
  static class Stats {
    /**
     * the elapsed time stats.
     */
    private final NumericCounterStatisticsAggregator elapsedTimeStats = new NumericCounterStatisticsAggregator();

    /**
     * the number of errors.
     */
    private final AtomicLong errors = new AtomicLong(0);

    /**
     * Adds stats to the target.
     * 
     * @param et the elapsed time
     * @param error indicates if the previous operations ended up in error or not
     */
    void add(long et, boolean error) {
      // A true result from add is treated as a reset signal, and the error count restarts with it.
      // In that case this call's error flag is not counted.
      if (this.elapsedTimeStats.add(et)) {
        this.errors.set(0);
      } else {
        if (error) {
          // A negative result means the counter has wrapped past Long.MAX_VALUE. In that case the
          // elapsed-time stats are reset.
          if (this.errors.incrementAndGet() < 0) {
            this.elapsedTimeStats.reset();
          }
        }
      }
    }

    /**
     * Gets elapased time stats.
     * 
     * @return the elapsed time stats
     */
    NumericCounterStatistics getElapsedTimeStats() {
      return this.elapsedTimeStats.getAll();
    }

    /**
     * Gets the invocations for the target.
     * 
     * @return the number of invocations
     */
    long getInvocations() {
      return this.elapsedTimeStats.getNumberOfSamples();
    }

    /**
     * Returns the number of invocations which ended up in error.
     * 
     * @return the number of errors
     */
    long getErrors() {
      return this.errors.get();
    }
  }

  /**
   * Constructor.
   */
  public GenericTabularStatsData() {
  }

  /**
   * Get targetStats.
   * 
   * @return the targetStats
   */
  Map<String, Stats> getStats() {
    // Callers get a read-only view, not a copy. It reflects later adds and resets.
    return Collections.unmodifiableMap(this.targetStats);
  }

  /**
   * Adds stats for a target.
   * 
   * @param target the target
   * @param elapsedTime the elapsed time
   * @param error indicates if the previous operations ended up in error or not
   */
  void add(String target, long elapsedTime, boolean error) {
    final Stats data = getStatsForTarget(target);
    data.add(elapsedTime, error);
  }

  /**
   * Finds stats for a give target.
   * 
   * @param target the target name
   * @return the stats for the target
   */
  private Stats getStatsForTarget(final String target) {
    // The entry is created on the first add for a target. A null target throws
    // NullPointerException from ConcurrentHashMap.
    Stats data = this.targetStats.get(target);
    if (data == null) {
      data = new Stats();
      this.targetStats.put(target, data);
    }
    return data;
  }

  /**
   * Resets the stats to zero.
   */
  void reset() {
    // Discards every target's Stats, including its error count. The next add creates a fresh one.
    this.targetStats.clear();
  }
}
