package norvora.util.client.model;

import norvora.util.client.model.internal.DefaultComponentParameters;

import java.util.HashMap;
import java.util.Map;

/**
 * Field related component parameters
 * 
 */
public class FieldParameters
  extends DefaultComponentParameters {

  // ___________________________________________________________________________
  /** parameter name indicating whether the field is mandatory or not */
  public static final String MANDATORY = "MANDATORY";

  /** parameter name indicating the condition statement for making the field mandatory (if not always mandatory) */
  public static final String CONDITIONAL_MANDATORY = "CONDITIONAL_MANDATORY";

  /** parameter name indicating whether the field should use its default value */
  public static final String USE_DEFAULT = "USE_DEFAULT";

  /** parameter name indicating whether the field is required to have a blank value option */
  public static final String USE_BLANK = "USE_BLANK";

  /** parameter name indicating the horizontal space a field occupies */
  public static final String WIDTH = "WIDTH";

  /** parameter name indicating the units the field width is measured in. See {@link #WIDTH}.*/
  public static final String WIDTH_UNITS = "WIDTH_UNITS";

  /** parameter name indicating the amount of rows a text field occupies */
  public static final String HEIGHT = "HEIGHT";

  /** parameter name indicating extra properties for the control */
  public static final String CONFIG = "CONFIG";

  /** parameter name indicating the control to use when rendering the field */
  public static final String CONTROL = "CONTROL";

  /** parameter name indicating a reference to the control for the field */
  public static final String CONTROL_REF = "CONTROL_REF";

  /** parameter name indicating whether the field should hold focus in the initial focus */
  public static final String INITIAL_FOCUS = "INITIAL_FOCUS";

  /** parameter name indicating the user-defined label for the field */
  public static final String LABEL = "LABEL";

  /** 
   * parameter name indicating the user-defined tooltip for the field.
   * If no tooltip has been defined, this parameter retrieves the value of {@link #LABEL}.
   */
  public static final String TOOLTIP = "TOOLTIP";

  /** parameter name indicating the user-defined alternative text for the field, e.g. for screenreader apps */
  public static final String ALT_TEXT = "ALT_TEXT";

  /** parameter name indicating the amount of columns a text field occupies */
  public static final String NUM_COLS = "NUM_COLS";

  /** parameter name indicating the position of the label for the control. e.g. LABEL or CONTROL */
  public static final String LAYOUT_ORDER = "LAYOUT_ORDER";

  /** parameter name indicating whether the field can select multiple options */
  public static final String MULTIPLE_SELECT = "MULTIPLE_SELECT";

  /** parameter name for the function called when a control is blurred */
  public static final String ONBLUR_ACTION = "ONBLUR_ACTION";

  /** parameter name for the function called when a control has changed */
  public static final String ONCHANGE_ACTION = "ONCHANGE_ACTION";

  /** parameter name for the function called when a control is clicked */
  public static final String ONCLICK_ACTION = "ONCLICK_ACTION";

  /** parameter name for the function called when a control is double clicked */
  public static final String ONDBLCLICK_ACTION = "ONDBLCLICK_ACTION";

  /** parameter name for the function called when a control receives focus */
  public static final String ONFOCUS_ACTION = "ONFOCUS_ACTION";

  /** parameter name for the function called when a control has a key pressed */
  public static final String ONKEYPRESS_ACTION = "ONKEYPRESS_ACTION";

  /** parameter name for the function called when the mouse cursor hovers over the control */
  public static final String ONMOUSEOVER_ACTION = "ONMOUSEOVER_ACTION";

  /** parameter name indicating if the options for a control are being dynamically
   * generated */
  public static final String DYNAMIC = "DYNAMIC";

  /** parameter name for the field's style */
  public static final String STYLE = "STYLE";

  // ___________________________________________________________________________
  private static final long serialVersionUID = 1L;

  // ___________________________________________________________________________
  private static final Map<String, String> DEFAULT_VALUES =
    new HashMap<String, String>();
  static {

    // FieldParameters.ALT_TEXT is unspecified by default
    // FieldParameters.ONXYZ_ACTION is unspecified by default
    // FieldParameters.WIDTH is not set by default
    DEFAULT_VALUES.put(CONTROL, "DEFAULT");
    // Defaults are string values shared by all instances. Boolean flags default to "false" except
    // USE_DEFAULT, which is "true". HEIGHT and NUM_COLS default to "1".
    DEFAULT_VALUES.put(HEIGHT, "1");
    DEFAULT_VALUES.put(INITIAL_FOCUS, "false");
    DEFAULT_VALUES.put(LAYOUT_ORDER, "LABEL");
    DEFAULT_VALUES.put(MANDATORY, "false");
    DEFAULT_VALUES.put(CONDITIONAL_MANDATORY, "false");
    DEFAULT_VALUES.put(MULTIPLE_SELECT, "false");
    DEFAULT_VALUES.put(NUM_COLS, "1");
    DEFAULT_VALUES.put(USE_BLANK, "false");
    DEFAULT_VALUES.put(USE_DEFAULT, "true");
    // WIDTH has no default, so WIDTH_UNITS may read PERCENT while the width itself reads as null.
    DEFAULT_VALUES.put(WIDTH_UNITS, "PERCENT");
    DEFAULT_VALUES.put(DYNAMIC, "false");

  }

  // ___________________________________________________________________________
  @Override
  public String getWithDefault(String name) {

    // A set value always wins, including an empty string. An empty TOOLTIP is therefore returned
    // instead of the label.
    String value = get(name);

    if (value == null) {
      // An unset TOOLTIP falls back to the label, resolved through getWithDefault. LABEL has no
      // default, so with neither set the tooltip is null. The recursion is only one level deep
      // because LABEL never takes this branch.
      if (TOOLTIP.equals(name)) {
        value = getWithDefault(LABEL);
      } else {
        // Names with no entry, such as ALT_TEXT, WIDTH, STYLE, CONFIG and the ON..._ACTION names,
        // return null when unset.
        value = DEFAULT_VALUES.get(name);
      }
    }

    return value;
  }

}
