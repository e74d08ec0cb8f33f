package norvora.util.client.model;

import norvora.util.client.model.internal.DefaultComponentParameters;

import java.util.HashMap;
import java.util.Map;

/**
 * Container element parameters. Unset ALIGNMENT and WIDTH fall back to LEFT and "100", and all
 * other names fall back to null.
 */
public class ContainerElementParameters
  extends DefaultComponentParameters {

  // ___________________________________________________________________________
  /** parameter name for the container element's width */
  public static final String WIDTH = "WIDTH";

  /** parameter name for the container element's alignment */
  public static final String ALIGNMENT = "ALIGNMENT";

  /** parameter name indicating whether or not the container element should display a separator */
  public static final String SEPARATOR = "SEPARATOR";

  /** parameter name for the container element's style */
  public static final String STYLE = "STYLE";

  /** parameter name for the container element's label */
  public static final String LABEL = "LABEL";

  /**
   * This initializer must stay above the static block that fills the map, or the forward reference
   * will not compile.
   */
  private static final Map<String, String> DEFAULT_VALUES =
    new HashMap<String, String>();

  // ___________________________________________________________________________
  private static final long serialVersionUID = 1L;

  static {

    DEFAULT_VALUES.put(ALIGNMENT, "LEFT");
    DEFAULT_VALUES.put(WIDTH, "100");
  }

  @Override
  public String getWithDefault(String name) {

    String value = get(name);

    if (value == null) {
      value = DEFAULT_VALUES.get(name);
    }

    return value;
  }

}
