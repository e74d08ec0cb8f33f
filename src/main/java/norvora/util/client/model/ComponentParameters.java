package norvora.util.client.model;

import java.util.Map;

/**
 * Interface for Component parameters
 */
public interface ComponentParameters
  extends Map<String, String> {

  /**
   * Gets a named parameter from a component, or the default value if the
   * parameter has not been explicitly set.
   * 
   * @param name The name of the parameter to get
   * 
   * @return The named parameter, or its default value, or <code>null</code>
   *         if there is no parameter with the given name and no default value.
   */
  public String getWithDefault(String name);

}
