package norvora.util.cache.internal.mbean;

import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.TabularData;

/**
 * Management interface for the
 * {@link norvora.util.cache.internal.mbean.NorvoraCacheStats} mbean.
 */
public interface NorvoraCacheStatsMBean {

  /**
   * Returns the values of selected attribute types per cache groups,
   * caches and cache layers from singular instances of cache statistics.
   *
   * @return a tabular object that contains the static data
   *
   * @throws OpenDataException if the construction of the result table
   *  fails due to a schema error (internal error)
   */
  TabularData getGlobalCacheStats()
    throws OpenDataException;

  /**
   * Returns the average of numeric values of selected attribute types
   * aggregated per cache groups and caches from multiple
   * instances of cache statistics.
   *
   * @return a tabular object that contains the static data
   *
   * @throws OpenDataException if the construction of the result table
   *  fails due to a schema error (internal error)
   */
  TabularData getMultiInstanceCacheStatsAggregated()
    throws OpenDataException;

  /**
   * Returns the average of numeric values of selected attribute types
   * aggregated per cache groups, caches and statistics differentiators from
   * multiple instances of cache statistics. Each table entry holds one
   * differentiator of a cache in a cache group.
   *
   * @return a tabular object that contains the static data
   *
   * @throws OpenDataException if the construction of the result table
   *  fails due to a schema error (internal error)
   */
  TabularData getMultiInstanceCacheStatsAggregatedWithDifferentiators()
    throws OpenDataException;

  /**
   * Returns the values of selected attribute types
   * from all the multiple instances of cache statistics.
   *
   * @return a tabular object that contains the static data
   *
   * @throws OpenDataException if the construction of the result table
   *  fails due to a schema error (internal error)
   */
  TabularData getMultiInstanceCacheStatsSnapshot()
    throws OpenDataException;


  /**
   * Resets the statistics.
   */
  void reset();
}
