package norvora.util.webservices.internal.mbean;

import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.TabularData;

/**
 * Interface for mbeans which hold a set of statistics regarding usage of outbound
 * web services.
 */
public interface NorvoraWebServicesOutboundStatsMBean {

  /**
   * @return Retrieves the statistics of outbound web service invocation usage
   * in a tabular format to be rendered by the outside world.
   * @throws OpenDataException - if there is a problem producing the table.
   */
  public TabularData getStats() throws OpenDataException;

  /**
   * Resets the statistics.
   */
  void reset();
}
