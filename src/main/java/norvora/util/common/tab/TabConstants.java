/*
 * Gathers the string constants shared by the tab components. Most are element or attribute names
 * such as "tab-config", "page-id" and "height"; NS is a namespace URI. Every member is static and
 * final, so callers read them without an instance.
 */
package norvora.util.common.tab;

/**
 * Defines constants used throughout the Tab components
 * 
 * 
 */
public final class TabConstants {

  private TabConstants() {
    // prevents instantiation
  }

  public static final String ID = "id";

  public static final String PAGE_PARAM = "page-param";

  public static final String MENU = "menu";

  /**
   * The constant is named DETAILS, but its value is "context", so code that matches on the text
   * must use "context".
   */
  public static final String DETAILS = "context";

  public static final String NAVIGATION = "navigation";

  public static final String SMART_PANEL = "smart-panel";

  public static final String PAGE = "page";

  public static final String TAB_REFRESH = "tab-refresh";

  public static final String TAB_CONFIG = "tab-config";

  public static final String PAGE_ID = "page-id";

  public static final String TAB_NAME = "tab-name";

  public static final String TAB_TITLE = "tab-title";

  public static final String TAB_ADMIN_NAME = "tab-admin-name";

  public static final String TAB_ADMIN_DESCRIPTION = "tab-admin-description";

  public static final String HEIGHT = "height";

  public static final String TITLE = "title";

  public static final String WIDTH = "width";

  public static final String COLLAPSED = "collapsed";

  /**
   * The value is hyphenated ("menu-bar") even though the constant name is not.
   */
  public static final String MENUBAR = "menu-bar";

  public static final String ONLOAD = "onload";

  public static final String ONSUBMIT = "onsubmit";

  public static final String NAME = "name";

  /**
   * Unlike the other members, which are plain names, this value is a full namespace URI.
   */
  public static final String NS = "http://www.curamsoftware.com/norvora/util/client/tab-config";
}
