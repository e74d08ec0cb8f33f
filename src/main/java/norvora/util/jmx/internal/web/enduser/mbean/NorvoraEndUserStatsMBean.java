package norvora.util.jmx.internal.web.enduser.mbean;

import javax.management.openmbean.OpenDataException;

/**
 * Interface of the statistics inspector
 */
public interface NorvoraEndUserStatsMBean {

  /**
   * Gets stats for the URLs
   * 
   * @return a tabular data with stas
   * 
   * @throws OpenDataException if the open data cannot be built
   */
  javax.management.openmbean.TabularData getURLStats()
    throws javax.management.openmbean.OpenDataException;

  /**
   * Gets stats for the end user instrumentation
   * 
   * @return a tabular data with stas
   * 
   * @throws OpenDataException if the open data cannot be built
   */
  javax.management.openmbean.TabularData getEndUserInstrumentationStats()
    throws javax.management.openmbean.OpenDataException;

  /** Resets all stats */
  void reset();
}
