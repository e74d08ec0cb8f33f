package norvora.util.client.model;

import norvora.util.client.model.internal.DefaultComponentParameters;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Cluster component parameters</p>
 */
public class ClusterParameters
  extends DefaultComponentParameters {
  // ___________________________________________________________________________

  /** parameter name indicating if the cluster shows field labels */
  public static final String SHOW_LABELS = "SHOW_LABELS";

  /** parameter name indicating the cluster's width */
  public static final String WIDTH = "WIDTH";

  /** parameter name indicating the cluster's alignment*/
  public static final String ALIGNMENT = "ALIGNMENT";

  /** parameter name indicating the cluster's behavior */
  public static final String BEHAVIOR = "BEHAVIOR";

  /** parameter name indicating the cluster's style */
  public static final String STYLE = "STYLE";

  /** parameter name indicating the number of columns in the cluster */
  public static final String NUM_COLS = "NUM_COLS";

  // parameter name indicating the layout order of the cluster
  public static final String LAYOUT_ORDER = "LAYOUT_ORDER";

  // parameter name indicating whether the container is compact
  public static final String COMPACT_LAYOUT = "COMPACT_LAYOUT";

  // parameter name indicating the width of the labels
  public static final String LABEL_WIDTH = "LABEL_WIDTH";

  // parameter name indicating the label's alignment
  public static final String LABEL_ALIGNMENT = "LABEL_ALIGN";

  // parameter name for a property that defines whether labels should be colon terminated
  public static final String LABEL_APPEND_COLON = "LABEL_APPEND_COLON";

  // parameter name indicating whether the cluster is set in summary mode
  public static final String SUMMARY = "SUMMARY";
  
  // parameter name indicating the scroll height of the cluster
  public static final String SCROLL_HEIGHT = "SCROLL_HEIGHT";

  // ___________________________________________________________________________
  private static final Map<String, String> DEFAULT_VALUES =
    new HashMap<String, String>();

  static {

    // ClusterParameters.WIDTH is not set by default
    DEFAULT_VALUES.put(ALIGNMENT, "CENTER");
    // WIDTH, STYLE, SUMMARY and SCROLL_HEIGHT have no entry here, so getWithDefault returns null
    // for them when unset.
    DEFAULT_VALUES.put(BEHAVIOR, "EXPANDED");
    DEFAULT_VALUES.put(COMPACT_LAYOUT, "false");
    // The LABEL_ALIGNMENT constant holds the key LABEL_ALIGN. A lookup with the literal string
    // LABEL_ALIGNMENT finds neither a set value nor this default.
    DEFAULT_VALUES.put(LABEL_ALIGNMENT, "RIGHT");
    DEFAULT_VALUES.put(LABEL_APPEND_COLON, "false");
    // Numeric defaults are stored as strings, e.g. LABEL_WIDTH yields "50" and NUM_COLS yields
    // "1". Callers convert them.
    DEFAULT_VALUES.put(LABEL_WIDTH, "50");
    DEFAULT_VALUES.put(LAYOUT_ORDER, "LABEL");
    DEFAULT_VALUES.put(NUM_COLS, "1");
    DEFAULT_VALUES.put(SHOW_LABELS, "true");
  }

  @Override
  public String getWithDefault(String name) {

    String value = get(name);

    // Falls back only when the map has no value or maps the key to null. Any string that is set
    // overrides the default.
    if (value == null) {
      value = DEFAULT_VALUES.get(name);
    }

    return value;
  }

  private static final long serialVersionUID = 1L;
}
