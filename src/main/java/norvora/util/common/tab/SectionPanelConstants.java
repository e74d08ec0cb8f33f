/*
 * Names the elements, attributes, values, namespaces and Dojo types and scripts that the section
 * and shortcut-panel configuration code reads or writes. The class holds only static string
 * constants and cannot be instantiated.
 */
package norvora.util.common.tab;

/**
 * Constants class that holds all SectionPanel and Section Shortcut Panel
 * related to Tab Container Dojo type, attributes, elements and namespaces.
 */
public final class SectionPanelConstants {

  /**
   * Private, so the class is used only through its static fields.
   */
  private SectionPanelConstants() {
  };

  /**
   * Shared by section, tab and shortcut-panel node elements; the validators check it for
   * uniqueness within each element name.
   */
  public static final String ATT_ID = "id";

  /**
   * The shortcut-panel merger uses this prefix in the XPath //sc:nodes, so the documents being
   * merged must declare it for that lookup to match.
   */
  public static final String NAMESPACE_PREFIX = "sc";

  public static final String ATT_PAGE_ID = "page-id";

  public static final String ATT_VISIBLE = "visible";

  public static final String ATT_OPENAS = "open-as";

  /**
   * Holds a node's kind. It is compared against ATT_LEAF_VAL, ATT_SEPARATOR_VAL, ATT_FOLDER_VAL
   * and ELEM_GROUP, so "group" is read as a type value as well as an element name.
   */
  public static final String ATT_TYPE = "type";

  public static final String ACC_PANE_DOJO_TYPE = "dijit.layout.AccordionPane";

  public static final String ATT_HREF = "href";

  public static final String ATT_CLASS = "class";

  public static final String ATT_ONCLICK = "onclick";

  public static final String ATT_TEXT_OVERFLOW = "text-overflow";

  public static final String ATT_TEXT_OVERFLOW_VALUE = "ellipsis";

  public static final String ELEM_DIV = "div";

  public static final String ATT_CLOSABLE = "closable";

  public static final String ATT_CLOSABLE_VALUE = "True";

  public static final String ATT_DURATION = "duration";

  public static final String ATT_DURATION_VALUE = "150";

  public static final String ATT_DOJO_TYPE = "data-dojo-type";

  public static final String ATT_LEAF_VAL = "leaf";

  public static final String ATT_SEPARATOR_VAL = "separator";

  public static final String ATT_FOLDER_VAL = "folder";

  public static final String ATT_TITLE = "title";

  public static final String ATT_HIDE_TAB_CONTAINER = "hide-tab-container";

  public static final String ATT_APPEND_ELLIPSIS = "append-ellipsis";

  public static final String ATT_DEFAULT_PAGE_ID = "default-page-id";

  public static final String ATT_TOOLTIP = "tooltip";

  public static final String ATT_ARIA_LABEL = "aria-label";

  /**
   * Holds the ARIA attribute spelled aria-labelledby, despite the shorter constant name.
   */
  public static final String ATT_ARIA_LABELED = "aria-labelledby";

  public static final String ELEM_UL = "ul";

  public static final String ELEM_LI = "li";

  public static final String ELEM_A = "a";

  public static final String ELEM_NODES = "nodes";

  public static final String ELEM_NODE = "node";

  public static final String ELEM_GROUP = "group";

  public static final String ELEM_SEC_SHORTCUT_PANEL = "section-shortcut-panel";

  public static final String ELEM_SEC_SHORTCUT_PANEL_REF = "shortcut-panel-ref";

  public static final String ELEM_SECTION_PANEL = "section";

  public static final String CONFIG_FILE_NAME = "Section";

  public static final String ELEM_TAB = "tab";

  public static final String SEC_SHORTCUT_NAMESPACE = "http://www.curamsoftware.com/norvora/util/client/section-shortcut-panel";

  /**
   * Tab and shortcut-panel-ref lookups in section documents require this namespace URI;
   * getElementsByTagNameNS does not find elements in any other namespace.
   */
  public static final String SEC_NAMESPACE = "http://www.curamsoftware.com/norvora/util/client/section-config";

  public static final String PROPERTY_EXTENSION = ".properties";

  public static final String SCRIPT_TYPE = "text/javascript";

  /**
   * Loads, by its slash-separated module path, the widget whose dotted type is ACC_PANE_DOJO_TYPE.
   */
  public static final String ACC_PANE_SCRIPT =
    "require([\"dijit/layout/AccordionPane\"]);";

  public static final String FILE_READ_STORE_SCRIPT =
    "require([\"dojo/data/ItemFileReadStore\"]);";

  public static final String SECTION_SHORTCUTS_SCRIPT =
    "require([\"norvora/ui/SectionShortcutsPanel\"]);";

  public static final String ITEM_READ_STORE_DOJO_TYPE =
    "dojo.data.ItemFileReadStore";

  public static final String FOREST_READ_STORE_DOJO_TYPE =
    "dijit.tree.ForestStoreModel";

  public static final String DIJIT_TREE_TYPE = "dijit.Tree";

  public static final String ELLIPSIS_CHARACTER_CODE = "\u2026";

}
