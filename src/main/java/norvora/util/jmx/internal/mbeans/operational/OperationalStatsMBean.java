package norvora.util.jmx.internal.mbeans.operational;

import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.TabularData;

/**
 * Operating statistics for application.
 */
public interface OperationalStatsMBean {

  /**
   * Method to get operational stats as tabular data.
   * 
   * @return the operational statistics
   * @throws OpenDataException the open data exception
   */
  public TabularData getStats() throws OpenDataException;

}
