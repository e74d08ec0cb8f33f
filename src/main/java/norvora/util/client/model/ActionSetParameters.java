package norvora.util.client.model;

import norvora.util.client.model.internal.DefaultComponentParameters;

import java.util.HashMap;
import java.util.Map;

/**
 * Action set related component parameters
 */
public class ActionSetParameters
  extends DefaultComponentParameters {

  // ___________________________________________________________________________
  /** parameter name indicating whether or not actions should be duplicated at the top */
  public static final String TOP = "TOP";

  /** parameter name indicating whether or not actions should be duplicated at the bottom */
  public static final String BOTTOM = "BOTTOM";

  /** parameter name for the action set's alignment */
  public static final String ALIGNMENT = "ALIGNMENT";

  // ___________________________________________________________________________
  private static final long serialVersionUID = 1L;

  // ___________________________________________________________________________
  private static final Map<String, String> DEFAULT_VALUES =
    new HashMap<String, String>();
  static {

    // Actions are duplicated at both top and bottom unless TOP or BOTTOM is set. The values are
    // strings, so callers must parse them.
    DEFAULT_VALUES.put(ALIGNMENT, "RIGHT");
    DEFAULT_VALUES.put(TOP, "true");
    DEFAULT_VALUES.put(BOTTOM, "true");

  }

  // ___________________________________________________________________________
  @Override
  public String getWithDefault(String name) {

    String value = get(name);

    // An explicit value wins, even an empty one. Only a missing or null entry falls back to the
    // shared defaults.
    if (value == null) {
      value = DEFAULT_VALUES.get(name);
    }

    return value;
  }

}
