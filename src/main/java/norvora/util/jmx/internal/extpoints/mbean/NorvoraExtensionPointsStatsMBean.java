package norvora.util.jmx.internal.extpoints.mbean;

import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.TabularData;

/**
 * Operating statistics for extension points.
 */
public interface NorvoraExtensionPointsStatsMBean {

  /**
   * Gets the extension points statistics as tabular data, one row per
   * extension point.
   * 
   * @return the extension points statistics
   * @throws OpenDataException the open data exception
   */
  public TabularData getExtensionPointsStats() throws OpenDataException;

  /**
   * Clears the current extension points statistics.
   */
  void reset();
}
