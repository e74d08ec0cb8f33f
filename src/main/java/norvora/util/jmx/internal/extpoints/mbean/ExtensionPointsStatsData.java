package norvora.util.jmx.internal.extpoints.mbean;

import norvora.util.jmx.NumericCounterStatistics;
import norvora.util.jmx.NumericCounterStatisticsAggregator;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Internal holder for extension points statistics.
 */
class ExtensionPointsStatsData {

  /**
   * Internal class to hold statistics data for a particular extension
   * point.
   */
  static class Stats {

    /** The elapsed time stats. */
    private final NumericCounterStatisticsAggregator elapsedTimeStats =
        new NumericCounterStatisticsAggregator();

    /** The errors. */
    private final AtomicLong errors = new AtomicLong(0);    
    
    /**
     * Adds the data.
     * @param et the elapsed time
     * @param error whether the invocation failed
     */
    void add(long et, boolean error) {
      // add() returning true means the elapsed-time counters overflowed. The error count is then
      // reset too, so both restart together, and this sample's error flag is not counted.
      if (elapsedTimeStats.add(et)) {
        // Counter overflow, therefore error data will be reset
        errors.set(0);
      } else {
        if (error) {
          // Incrementing past Long.MAX_VALUE wraps to a negative value, which signals the
          // overflow.
          if (errors.incrementAndGet() < 0) {
            // Counter overflow, therefore general statistics will be reset
            elapsedTimeStats.reset();
          }
        } 
      }
    }
    
    /**
     * Gets the elapsed time stats.
     * 
     * @return the elapsed time stats
     */
    NumericCounterStatistics getElapsedTimeStats() {
      return elapsedTimeStats.getAll();
    }
    
    /**
     * Gets the number of invocations.
     * 
     * @return the invocations
     */
    long getInvocations() {
      return elapsedTimeStats.getNumberOfSamples();
    }
    
    /**
     * Gets the number of errors.
     * 
     * @return the errors
     */
    long getErrors() {
      return errors.get();
    }

  }

  /** The extension point statistics (name->statistics). */
  private final Map<String, Stats> epStats =
      new ConcurrentHashMap<String, Stats>();

  /**
   * Default constructor.
   */
  public ExtensionPointsStatsData() {
  }

  /**
   * Returns the immutable extension point statistics (name->statistics).
   * 
   * @return the immutable extension point statistics (name->statistics)
   */
  Map<String, Stats> getStats() {
    // This is a read-only view, not a snapshot; entries added later show up in it.
    return Collections.unmodifiableMap(epStats);
  }

  /**
   * Adds the extension point statistics.
   * 
   * @param extensionPoint name of the extension point.
   * @param elapsedTime elapsed time for the extension point invocation.
   * @param error whether the invocation failed.
   */
  void add(String extensionPoint, long elapsedTime, boolean error) {
    Stats data = getStatsForExtensionPoint(extensionPoint);
    data.add(elapsedTime, error);
  }
  
  /**
   * Gets the statistics for extension point.
   * 
   * @param extensionPoint name of the extension point.
   * @return the statistics for extension point.
   */
  private Stats getStatsForExtensionPoint(String extensionPoint) {
    // The plain lookup comes first so that known extension points need no allocation.
    Stats data = epStats.get(extensionPoint);
    if (data == null) {
      Stats newData = new Stats();
      // Another thread may have registered the extension point meanwhile
      data = ((ConcurrentHashMap<String, Stats>) epStats)
          .putIfAbsent(extensionPoint, newData);
      // putIfAbsent returns the value stored by whichever thread won; null means ours was stored.
      // Either way, all threads share one Stats per name.
      if (data == null) {
        data = newData;
      }
    }
    return data;
  }
  
  /**
   * Removes all the statistics.
   */
  void reset() {
    epStats.clear();
  }
}
