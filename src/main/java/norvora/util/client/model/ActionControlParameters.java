package norvora.util.client.model;

import norvora.util.client.model.internal.DefaultComponentParameters;

import java.util.HashMap;
import java.util.Map;

/**
 * Action control related component parameters
 * 
 */
public class ActionControlParameters
  extends DefaultComponentParameters {

  // ___________________________________________________________________________
  /** parameter name for the action control's label */
  public static final String LABEL = "LABEL";

  /** parameter name for the action control's image */
  public static final String IMAGE = "IMAGE";

  /** parameter name for the action control's action type */
  public static final String TYPE = "TYPE";

  /** parameter name for the action control's style */
  public static final String STYLE = "STYLE";

  /** parameter name for the action control's confirmation flag */
  public static final String CONFIRM = "CONFIRM";

  /** parameter name indicating whether the action is the container's default action */
  public static final String DEFAULT = "DEFAULT";

  /** parameter name for the action control's action id */
  public static final String ACTION_ID = "ACTION_ID";

  // ___________________________________________________________________________
  private static final long serialVersionUID = 1L;

  // ___________________________________________________________________________
  private static final Map<String, String> DEFAULT_VALUES =
    new HashMap<String, String>();
  static {

    // Defaults are strings shared by every instance. TYPE falls back to ACTION and DEFAULT to
    // false. LABEL, IMAGE, STYLE, CONFIRM and ACTION_ID have no default, so they read as null when
    // unset.
    DEFAULT_VALUES.put(TYPE, "ACTION");
    DEFAULT_VALUES.put(DEFAULT, "false");

  }

  // ___________________________________________________________________________
  @Override
  public String getWithDefault(String name) {

    String value = get(name);

    // Only a null lookup falls back to the defaults, so an explicitly stored empty string is
    // returned as is.
    if (value == null) {
      value = DEFAULT_VALUES.get(name);
    }

    return value;
  }

}
