package norvora.util.configuration.internal.mbean;

import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.TabularData;

/**
 * This interface defines managed operations to access information about the
 * use of application configuration parameters.
 */
public interface NorvoraConfigurationStatsMBean {

  /**
   * Gets a list of configuration parameters and their usage statistics.
   *
   * @return The configuration parameter usage statistics
   * @throws OpenDataException
   */
  public TabularData getConfigurationParameters() throws OpenDataException;

  /**
   * Resets all of the configuration parameter access statistics.
   */
  void reset();

}
