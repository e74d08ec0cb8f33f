package norvora.util.client.model;

import norvora.util.common.path.Path;

/**
 * <p>Interface class representing a connector between two specific {@link Field}s in the model.
 */

public interface Connector {

  /**
   * Gets the source path for this connector.
   * 
   * @return the source path
   */
  public Path getSourcePath();

  /**
   * Gets the target path for this connector.
   * 
   * @return the target path.
   */
  public Path getTargetPath();

}
