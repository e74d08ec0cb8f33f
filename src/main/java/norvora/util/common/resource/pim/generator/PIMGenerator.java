package norvora.util.common.resource.pim.generator;

import norvora.util.common.path.DataAccessException;
import norvora.util.common.resource.ApplicationResource;

/**
 * Generates ApplicationResources.
 */
public interface PIMGenerator {

  /**
   * This generates the required type of ApplicationResource.
   * 
   * @param resource This contains the ApplicationResource which is being
   *          generated.
   * @return an ApplicationResource which contains the generated resource.
   * @throws DataAccessException Thrown if the PIMGenerator can't generate the
   *           ApplicationResource.
   */
  public ApplicationResource generate(ApplicationResource resource)
    throws DataAccessException;
}
