package norvora.util.common.tab;

/**
 * Constants used to build the tree representation of the
 * ApplicationViewConfig.
 * 
 */
public final class ApplicationViewConstants {

  /**
   * The identifier of an item.
   */
  public static final String ATT_ID = "id";

  /**
   * The attribute which states that the image specified with the cdef:logo
   * element is required for the page.
   */
  public static final String ATT_LOGO_REQUIRED = "logo-required";

  /**
   * The title of the page. This value is language dependent.
   */
  public static final String ATT_TITLE = "title";

  /**
   * The description text of the page where the attribute value is language
   * dependent.
   */
  public final static String ATT_DESCRIPTION = "description";

  /**
   * The width attribute.
   */
  public static final String ATT_WIDTH = "width";

  /**
   * The name attribute.
   */
  public static final String ATT_NAME = "name";

  /**
   * The value attribute.
   */
  public static final String ATT_VALUE = "value";

  /**
   * This attribute contains the URI for the image to represent this item.
   */
  public static final String ATT_ICON = "icon";

  /**
   * The attribute for the product logo.
   */
  public static final String ATT_NORVORA_LOGO = "norvora-logo";

  /**
   * The name of the search page to display if the search element is clicked on
   * the toolbar
   */
  public static final String ATT_DEFAULT_SEARCH_PAGE = "default-search-page";

  /**
   * Element name; like all names here, it is matched as an exact, case-sensitive string.
   */
  public static final String ELEM_APPLICATION = "application";
  /**
   * Local name for application configuration, forms the file name.
   */
  public static final String CONFIG_FILE_NAME = "Application View";

  /**
   * Prefix value to be associated with application namespace vocabulary
   */
  public static final String APPLICATION_NAMESPACE_PREFIX = "ac:";

  /**
   * The namespace for the Application View XML DTD
   */
  public static final String APPLICATION_NAMESPACE = "http://www.vendor.example/util/client/application-config";

  /************************************************************************
   * Elements for Application
   ************************************************************************/

  /**
   * Defines the content of application menu. Contains configuration for
   * application search and smart navigation features.
   */
  public static final String ELEM_APPLICATION_MENU = "application-menu";

  /**
   * Element for the search configuration, which the application-menu comment places inside that
   * menu.
   */
  public static final String ELEM_APPLICATION_SEARCH = "application-search";

  /**
   * Element name "search-pages"; it has no prefix, unlike the "ac:" namespace prefix defined
   * above.
   */
  public static final String ELEM_APPLICATION_SEARCH_PAGES = "search-pages";

  /**
   * Element name "search-page"; it differs from "search-pages" above only by the final letter, so
   * the two are easy to mix up.
   */
  public static final String ELEM_APPLICATION_SEARCH_PAGE = "search-page";

  /**
   * Element for the session timeout warning; the timeout attribute and the continue, quit and
   * dismiss button attributes below are documented as its parameters.
   */
  public static final String ELEM_SESSION_TIMEOUT_WARNING = "timeout-warning";

  /**
   * Element name "further-options-link"; like the others in this block, it carries no ac: prefix.
   */
  public static final String ELEM_FURTHER_OPTIONS_LINK = "further-options-link";

  /**
   * Defines the smart-navigation element.
   */
  public static final String ELEM_SMART_NAVIGATOR = "smart-navigator";

  /**
   * A reference to a section of the ApplicationView structure.
   */
  public static final String ELEM_SECTION_REF = "section-ref";

  /**
   * Allows users to specify their preferences.
   */
  public static final String ELEM_PREFERENCES = "preferences";

  /**
   * The help link to be included in the banner.
   */
  public static final String ELEM_HELP = "help";

  /**
   * The logout link to be included in the banner.
   */
  public static final String ELEM_LOGOUT = "logout";

  /**
   * The print link to be included in the banner.
   */
  public static final String ELEM_PRINT = "print";

  /**
   * This defines the banner menu. This element furthermore breaks down into
   * menu-item under which there is a param list that contains parameters such
   * as name of the link etc.
   */
  public static final String ELEM_BANNER_MENU = "banner-menu";

  /**
   * This element represents the menu item. This element contains a list of
   * params.
   */
  public static final String ELEM_MENU_ITEM = "menu-item";

  /**
   * This element indicates the particular attribute that the item contains. for
   * example name of the item param can be item name, its text can be name of
   * the item
   */
  public static final String ELEM_PARAM = "param";

  /**
   * This element defines the banner navigation items.
   */
  public static final String ELEM_NAVIGATION = "navigation";

  /**
   * Source of the external configuration of the header.
   */
  public static final String ATT_HEADER_SOURCE = "header-source";

  /**
   * Indicates if the header type of this item is external.
   */
  public static final String EXTERNAL = "external";

  /**
   * Plain value, named without an ATT_ or ELEM_ prefix, like EXTERNAL.
   */
  public static final String PERSON = "person";

  /**
   * The prefix ends with a dot, so appending a name forms a dotted key, e.g. IMAGE_PREFIX + "logo"
   * gives "norvora.config.img.logo".
   */
  public static final String IMAGE_PREFIX = "norvora.config.img.";

  /**
   * The attribute indicates what is the type of this item.
   */
  public static final String ATT_TYPE = "type";

  /**
   * This attribute cites what is the sub title of this item.
   */
  public static final String ATT_SUB_TITLE = "subtitle";

  /**
   * The type of the header for this item.
   */
  public static final String ATT_HEADER_TYPE = "header-type";

  /**
   * Element name "landing-page"; it is spelled with a hyphen like the other multi-word names here.
   */
  public static final String ELEM_LANDING_PAGE = "landing-page";

  /**
   * This attributes denotes a leaf value or a link owner.
   */
  public static final String ATT_LEAF_VAL = "leaf";

  /**
   * The attribute which contains the uri to the logo (application dependent).
   */
  public static final String ATT_LOGO = "logo";

  /**
   * Alt Text of the image used for accessibility reasons in order for screen
   * readers to catch the images.
   */
  public static final String ATT_LOGO_ALT_TEXT = "logo-alt-text";

  /**
   * The class attribute.
   */
  public final static String ATT_CLASS = "class";

  /**
   * The text to appear within the configured object of some type.
   */
  public final static String ATT_TEXT = "text";

  /**
   * The unique identifier of a page.
   */
  public static final String ATT_PAGE_ID = "page-id";

  /**
   * A name (or admin name) to represent this configured object.
   */
  public final static String ATT_ADMIN_DESCRIPTION = "admin-description";

  /**
   * The mode of the option.
   */
  public final static String ATT_MODE = "mode";

  /**
   * The initial text attribute.
   */
  public final static String ATT_INITIAL_TEXT = "initial-text";

  /**
   * Flag value to indicate the default item.
   */
  public final static String ATT_DEFAULT = "default";

  /**
   * The height attribute.
   */
  public final static String ATT_HEIGHT = "height";

  /**
   * Message text to be used for custom messages.
   */
  public static final String ATT_USER_MSG = "user-message";

  /**
   * Message text to be used for the expired user message.
   */
  public static final String ATT_EXPIRED_USER_MSG = "expired-user-message";

  /** The timeout attribute. */
  public static final String ATT_TIMEOUT = "timeout";

  /**
   * The mesage to be used in the timeout warning configuration parameter
   */
  public static final String ATT_CONTINUE_BTN = "continue-button";

  /**
   * The mesage to be used in the timeout warning configuration parameter
   */
  public static final String ATT_QUIT_BTN = "quit-button";

  /**
   * The mesage to be used in the timeout warning configuration parameter
   */
  public static final String ATT_DISMISS_BTN = "dismiss-button";

  /**
   * The hiddenForUserType attribute specifies user types for which <it>not</it>
   * to render a node.
   */
  public final static String ATT_HIDDEN = "hiddenForUserType";

  /**
   * The display name attribute.
   */
  public final static String ATT_DISPLAY_NAME = "display-name";

  /**
   * The class is final and holds only constants, and this private constructor keeps it from being
   * instantiated.
   */
  private ApplicationViewConstants() {
  }
}
