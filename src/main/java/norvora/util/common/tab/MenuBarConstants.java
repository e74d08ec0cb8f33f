package norvora.util.common.tab;

/**
 * String constants used in the multi-portion define config files for the menu
 * bars.
 */
public final class MenuBarConstants {

  /**
   * Private constructor.
   */
  private MenuBarConstants() {
    // Nothing to do.
  }

  /**
   * Menubar id for system menubar.
   */
  public static final String SYSTEM_MENU_CONFIG = "SYSTEM";

  /**
   * The namespace of the configuration file.
   */
  public final static String NAMESPACE
    = "http://www.curamsoftware.com/norvora/util/client/menubar-config";

  /** ******************** Names of XML elements ************************* */

  /**
   * The menu bar element.
   */
  public final static String MENU_BAR_ELEMENT = "menu-bar";

  /**
   * The menu item element.
   */
  public final static String MENU_ITEM_ELEMENT = "menu-item";

  /**
   * The submenu element.
   */
  public final static String SUBMENU_ELEMENT = "submenu";

  /**
   * The menu separator element.
   */
  public final static String MENU_SEPARATOR_ELEMENT = "menu-separator";

  /** ****************** Names of the XML attributes ********************* */

  /**
   * Attribute name for title.
   */
  public final static String TITLE_ATTRIBUTE = "title";

  /**
   * Attribute name for ID.
   */
  public final static String ID_ATTRIBUTE = "id";

  /**
   * Attribute name for reference ID.
   */
  public final static String REF_ID_ATTRIBUTE = "ref-id";

  /**
   * Attribute name for order.
   */
  public final static String ORDER_ATTRIBUTE = "order";

  /**
   * Attribute name for the menu item visible.
   */
  public final static String VISIBLE_ATTRIBUTE = "visible";

  /**
   * Attribute name for the menu item enabled.
   */
  public final static String ENABLED_ATTRIBUTE = "enabled";

  /**
   * Attribute name for the menu item tool-tip.
   */
  public final static String TOOLTIP_ATTRIBUTE = "tooltip";

  /**
   * Attribute name for the menu item icon.
   */
  public final static String ICON_ATTRIBUTE = "icon";

  /**
   * Attribute name for the page ID of a menu item.
   */
  public final static String PAGEID_ATTRIBUTE = "page-id";

  /**
   * Attribute name for specifying to open the page inside the application or
   * in a separate window.
   */
  public final static String OPENAS_ATTRIBUTE = "open-as";

  /**
   * Attribute name for appending an ellipsis to the title when the open-as
   * attribute is window.
   */
  public final static String APPEND_ELLIPSIS_ATTRIBUTE = "append-ellipsis";

  /**
   * Attribute name for specifying the type of an item.
   */
  public final static String TYPE_ATTRIBUTE = "type";

  /** ************************ Constants *********************************** */

  /**
   * The reserved ID "new" for the Create menu.
   */
  public final static String NEW_NODE_ID = "NEW";

  /**
   * The reserved ID "go" for the Go To menu.
   */
  public final static String GO_NODE_ID = "GO";

  /**
   * The reserved ID "help" for the Help menu.
   */
  public final static String HELP_NODE_ID = "HELP";

  /**
   * Run-time Tab ID property.
   */
  public final static String PROP_TAB_ID = "tab-id";

  /**
   * Run-time Tab Widget ID property.
   */
  public final static String PROP_TAB_WIDGET_ID = "tab-widget-id";

  /** *************************** HTML Constants ************************** */

  /**
   * The HTML 'div'.
   */
  public final static String DIV = "div";

  /**
   * The HTML 'span'.
   */
  public final static String SPAN = "span";

  /** ********************** Elements for Custom Renderers *************** */

  /**
   * The element for defining the loader-registry.
   */
  public final static String LOADER_REGISTRY_ELEMENT = "loader-registry";

  /**
   * The element for defining the loaders.
   */
  public final static String LOADER_ELEMENT = "loader";

  /**
   * The attribute name for the class of a custom renderer.
   */
  public final static String CLASS_ATTRIBUTE = "class";

  /**
   * The attribute name for marking a menu item as dynamic.
   */
  public final static String DYNAMIC_ATTRIBUTE = "dynamic";

  /**
   * The ellipsis string
   */
  public final static String ELLIPSIS_CHARACTER_CODE = "\u2026";

  /**
   * The description attribute
   */
  public final static String DESCRIPTION_ATTRIBUTE = "description";

  /**
   * The window-options attribute
   */
  public final static String WINDOWOPTIONS_ATTRIBUTE = "window-options";

}
