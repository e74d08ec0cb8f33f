package norvora.util.cache;

import norvora.util.jmx.NumericCounterStatistics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * This class represents the statistics of a cache. This class may be used in
 * various ways depending on the caching provider implementation.
 *
 */
public class CacheStatistics {

  /**
   * The constant names are lower case, so Accuracy.valueOf expects spellings such as "bestEffort".
   */
  public static enum Accuracy {
    /**
     * Indicate that no statistics are available.
     */
    none,

    /**
     * Specify that the statistics to be collected on a best effort basis.
     */
    bestEffort,

    /**
     * Specify that the statistics returned must be accurate. This may be costly
     * in terms of performance.
     */
    guaranteed
  }

  /**
   * Statistics for (sub)levels.
   */
  public static class Statistics {

    private final long hits;

    private final long misses;

    private final long size;

    private final long evictions;

    private final NumericCounterStatistics getTimeStats;

    /**
     * This is measured as <code>Date.getTime()</code>.
     */
    private final long lastAccessTime;

    /**
     * Creates a statistics reference for a particular level. A level has some
     * caching statistics in itself, but it can also contain sublevels, each
     * with their own set of statistics.
     *
     * @param hits
     * @param misses
     * @param size
     * @param evictions
     * @param getStats
     * @param lastAccessTime
     */
    public Statistics(long hits, long misses, long size, long evictions,
      NumericCounterStatistics getStats, long lastAccessTime) {

      this.hits = hits;
      this.misses = misses;
      this.size = size;
      this.evictions = evictions;
      this.getTimeStats = getStats;
      // The values are stored exactly as given; the getter docs treat lastAccessTime as epoch
      // milliseconds, with 0 meaning no access.
      this.lastAccessTime = lastAccessTime;

    }

    /**
     * @return The total number of requests that were satisfied by a non-<code>null</code>
     *         value.
     */
    public long getHits() {
      return this.hits;
    }

    /**
     * @return The total number of requests that were not satisfied by any cache
     *         returning a non-<code>null</code> value.
     */
    public long getMisses() {
      return this.misses;
    }

    /**
     * @return The total number of items stored.
     */
    public long getSize() {
      return this.size;
    }

    /**
     * @return The total number of evictions that have been performed.
     */
    public long getEvictions() {
      return this.evictions;
    }

    /**
     * Minimum, average and maximum value of the <i>get</i> operation performed
     * on this cache (in milliseconds).<br>
     * <strong>Units may vary</strong>: if display is required, it should adapt
     * to the values, e.g. from <i>milliseconds</i> to <i>microseconds</i> as it
     * approaches <code>0</code>.
     *
     * @return The minimum, average and maximum time taken to retrieve a value
     *         when none of the nested-layer caches could return a
     *         non-<code>null</code> value, nor load one (including the time
     *         taken to load it).
     *
     * @see NumericCounterStatistics
     */
    public NumericCounterStatistics getGetTimeStats() {
      return this.getTimeStats;
    }

    /**
     * Indicates the last time when an access to this level or sublevel
     * succeeded.
     *
     * @return A date instance stored as a long, or <code>0</code> if no access
     *         to this level has been made. The <i>access</i> can mean either a
     *         <code>get</code> or <code>put</code> invocation.
     */
    public long getLastAccessTime() {
      return this.lastAccessTime;
    }

    /**
     * For example: "Size: 5, Hits: 3, Misses: 1, Evictions: 0, GetTimeStats: ..., LastAccessTime:
     * 0".
     */
    public String toString() {
      return "Size: " + this.size + ", Hits: " + this.hits + ", Misses: "
        + this.misses + ", Evictions: " + this.evictions + ", GetTimeStats: "
        + this.getTimeStats + ", LastAccessTime: " + this.lastAccessTime;
    }

  }

  /**
   * Statistics of this overall cache.
   */
  private final Statistics overall;

  /**
   * This records the accuracy the statistics were built with, as passed in; it is not checked
   * against the numbers.
   */
  private final Accuracy accuracy;

  /**
   * Maps a level/sublevel <code>String</code> name to its corresponding
   * statistics.
   */
  private Map<String, Statistics> layers;

  /**
   * Creates a set of statistics.
   *
   * @param overallStats
   * @param layerStatistics
   * @param accuracy
   */
  public CacheStatistics(Statistics overallStats,
    Map<String, Statistics> layerStatistics, Accuracy accuracy) {

    this.overall = overallStats;
    this.accuracy = accuracy;
    // A null map leaves layers null, which getLayerStatistics reports as a bottom level. An empty
    // map is kept as empty and is not turned into null. The map itself is copied, so later changes
    // to the caller's map do not show here, but the Statistics objects are shared.
    if (layerStatistics != null) {
      this.layers = new HashMap<>(layerStatistics);
    }
  }

  /**
   * Determines the accuracy of the numbers returned by this statistics.
   *
   * @return {@link Accuracy} value.
   */
  public Accuracy getAccuracy() {
    return this.accuracy;
  }

  /**
   * Gets the consolidated statistics for the entire level.
   *
   * @return consolidated statistics of all levels, or <code>null</code> if
   *         statistics are not available.
   */
  public Statistics getOverallStatistics() {
    return this.overall;
  }

  /**
   * Gets a map aggregating all the levels under this cache level. There is one
   * statistics entry for every level.
   *
   * @return A map with statistics for each mapped by the layer name, layers
   *         under this layer, or <code>null</code> if this level is the caching
   *         bottom (does not have sub-layers).
   */
  public Map<String, Statistics> getLayerStatistics() {
    // This is read-only, and Statistics has no setters, so the result cannot alter this object. It
    // is null when no layer map was supplied.
    return ((this.layers != null) ? Collections.unmodifiableMap(this.layers)
      : null);
  }

  public String toString() {
    // Missing overall or layer statistics print as "null".
    return "Overall: " + overall + " Layers: " + layers;
  }
}
