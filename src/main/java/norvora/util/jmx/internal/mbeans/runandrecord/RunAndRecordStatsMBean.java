package norvora.util.jmx.internal.mbeans.runandrecord;

import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.TabularData;

/**
 * The run-and-record feature statistics MBean
 */
public interface RunAndRecordStatsMBean {

  /**
   * Get the run-and-record feature statistics
   *
   * @return The run-and-record feature statistics
   */
  public TabularData getStats() throws OpenDataException;

  /**
   * Reset the statistics
   */
  public void reset();
}
