package norvora.util.client.model;

import norvora.util.common.path.Path;

import java.io.Serializable;
import java.util.Collection;

/**
 * <p>Interface class for controlling a hyperlink associated with a
 * {@link Component} implementation (often a button or an image). 
 */
public interface Link
  extends Serializable {
  /**
   * Gets the link target Path. This returns the mapped path we initially link
   * to.
   * 
   * @return link target Path.
   */
  public Path getLinkTarget();

  /**
   * Gets the Path for a specific parameter in this link.
   * 
   * @param name Name of the parameter to return.
   * 
   * @return Path for the parameter.
   */
  public Path getParameter(String name);

  /**
   * Gets the names for the supported parameters of this link.
   * 
   * @return the Names for the response parameters.
   */
  public Collection<String> getParameterNames();

}
