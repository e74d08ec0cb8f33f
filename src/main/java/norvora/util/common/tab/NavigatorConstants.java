package norvora.util.common.tab;

/**
 * A class that contains the navigator specific constants.
 * <p>
 * Thread-Safe: This class is thread-safe<p>
 */
public final class NavigatorConstants {

  /** Namespace for the navigator configuration file. */
  public static final String NAMESPACE = "http://config.example/util/client/navigation-config";

  /** The navigation element name. */
  public static final String ELEM_NAVIGATOR = "navigation";

  /** The name for the nodes element. */
  public static final String ELEM_NODES = "nodes";

  /** The navigation group element name. */
  public static final String ELEM_FOLDER = "navigation-group";

  /** The navigation page element name. */
  public static final String ELEM_LEAF = "navigation-page";

  /** The navigation handler attribute name. */
  public static final String ATT_HANDLER = "class";

  /** The "enabled" attribute name. */
  public static final String ATT_ENABLED = "enabled";

  /** The title attribute name. */
  public static final String ATT_TITLE = "title";

  /** The description attribute name. */
  public static final String ATT_DESCRIPTION = "description";

  /** The "visible" attribute name. */
  public static final String ATT_VISIBLE = "visible";

  /** The "dynamic" attribute name. */
  public static final String ATT_DYNAMIC = "dynamic";

  /** The "id" attribute name. */
  public static final String ATT_ID = "id";

  /** The "icon" attribute name. */
  public static final String ATT_ICON = "icon";

  /** The "page-id" attribute name. */
  public static final String ATT_PAGE_ID = "page-id";

  /** The prefix to use for elements in the namespace. */
  public static final String NAMESPACE_PREFIX = "nc";

  /** The name of the loader registry element. */
  public static final String LOADER_REGISTRY_ELEMENT = "loader-registry";

  /** The name of the loader element. */
  public static final String LOADER_ELEMENT = "loader";

  /** The name of the highlight element. */
  public static final String HIGHLIGHT_ELEMENT = "highlight";

  /** The name of the class name attribute. */
  public static final String CLASS_ATTRIBUTE = "class";

  /** The name of the dynamic attribute. */
  public static final String DYNAMIC_ATTRIBUTE = "dynamic";

  /** The property key for the tab widget id. */
  public static final String PROP_TAB_WIDGET_ID = "tab-widget-id";

  /** The name of the ID attribute. */
  public static final String ID_ATTRIBUTE = "id";

  /** The name of the Page ID attribute. */
  public static final String PAGE_ID_ATTRIBUTE = "page-id";

  // __________________________________________________________________________
  /**
   * Private constructor to prevent instances being made
   */
  private NavigatorConstants() {
    // Private constructor to prevent instances being made.
  }

}
