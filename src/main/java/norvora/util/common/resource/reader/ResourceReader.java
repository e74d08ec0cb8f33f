package norvora.util.common.resource.reader;

import norvora.util.common.path.DataAccessException;
import norvora.util.common.resource.ApplicationResource;

import java.util.Map;

/**
 * A ResourceReader is responsible for reading an ApplicationResource.
 */
public interface ResourceReader {

  /**
   * Read the ApplicationResource identified by the values provided in the
   * given ApplicationResource object.
   * 
   * @param resource the ApplicationResource to read
   * @param inputParams additional input parameters for the reader
   * @return the ApplicationResource read, or null if the ApplicationResource
   *         does not exist for the reader.
   * @throws DataAccessException if the ApplicationResource was unable to be
   *           retrieved
   */
  public ApplicationResource readResource(ApplicationResource resource,
    Map<String, Object> inputParams) throws DataAccessException;

}
