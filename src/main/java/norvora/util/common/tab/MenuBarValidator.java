package norvora.util.common.tab;

import static norvora.util.common.tab.MenuBarConstants.DYNAMIC_ATTRIBUTE;
import static norvora.util.common.tab.MenuBarConstants.ID_ATTRIBUTE;
import static norvora.util.common.tab.MenuBarConstants.LOADER_ELEMENT;
import static norvora.util.common.tab.MenuBarConstants.LOADER_REGISTRY_ELEMENT;
import static norvora.util.common.tab.MenuBarConstants.MENU_BAR_ELEMENT;
import static norvora.util.common.tab.MenuBarConstants.MENU_ITEM_ELEMENT;
import static norvora.util.common.tab.MenuBarConstants.MENU_SEPARATOR_ELEMENT;
import static norvora.util.common.tab.MenuBarConstants.PAGEID_ATTRIBUTE;
import static norvora.util.common.tab.MenuBarConstants.SUBMENU_ELEMENT;
import static norvora.util.common.tab.MenuBarConstants.TITLE_ATTRIBUTE;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Validates menu bar configuration documents.
 */
public class MenuBarValidator implements ConfigValidator {

  // member data
  private static URL schema;

  /**
   * Keyed by element local name, so ids only need to be unique among elements with the same name;
   * a menu-item and a submenu may share an id.
   */
  private final Map<String, List<String>> idList
    = new HashMap<String, List<String>>();

  /**
   * Collects every error found during one validate call so they are all reported together, and is
   * thrown only after the whole tree is checked.
   */
  private ConfigurationException validations;

  /**
   * Set while traversing and checked only after traversal, so a loader may appear before or after
   * the dynamic items it serves.
   */
  private boolean hasDynamicMenuItems;

  private boolean hasLoader;

  /**
   * {@inheritDoc}
   */
  @Override
  public URL getSchema() {
    // Resolved once and cached in a static, so every instance shares the first lookup.
    if (schema == null) {
      schema = getClass().getResource(
        "/norvora/util/common/domain/config/menubar.xsd");
    }
    return schema;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void validate(String resourceName, Document config)
    throws ConfigurationException {

    // The per-document state is reset on each call because the instance may validate several
    // documents; stale ids would otherwise be reported as duplicates.
    idList.clear();
    // Keep track of dynamic menu items
    hasDynamicMenuItems = false;
    // Keep track of loader definition
    hasLoader = false;
    // The exception that will hold any caught errors
    validations = new ConfigurationException(-135000);

    // Check root element id against resource name
    String id = resourceName.substring(resourceName.lastIndexOf(".") + 1);
    // The last dot segment of the resource name is the expected root id, unless that segment is
    // "runtime". For example, "a.b.menu1" and "a.b.menu1.runtime" both give "menu1".
    if (id.equals("runtime")) {
      String temp = resourceName.substring(0, resourceName.lastIndexOf("."));
      id = temp.substring(temp.lastIndexOf(".") + 1);
    }
    // An empty derived id, as from a name ending in a dot, skips the root id check.
    if (id.length() != 0
      && !id.equals(config.getDocumentElement().getAttribute(ID_ATTRIBUTE))) {
      validations.addConfigurationError(new ConfigurationException(
        -136018, resourceName,
        "mnu",
        config.getDocumentElement().getAttribute(ID_ATTRIBUTE)));
    }

    // traverse DOM document
    traverse(config.getDocumentElement(), resourceName);
    // Require a loader if we have dynamic menu items
    if (hasDynamicMenuItems && !hasLoader) {
      // Raised only after the full traversal because one loader anywhere in the document satisfies
      // every dynamic item.
      validations.addConfigurationError(new ConfigurationException(
        -135020, resourceName,
        config.getDocumentElement().getAttribute(ID_ATTRIBUTE)));
    }
    // throw exception if we have any caught validation errors
    if (validations.hasConfigurationErrors()) {
      throw validations;
    }
  }

  /**
   * Traverse the DOM.
   *
   * @param element
   *          the current element node
   * @param resourceName
   *          the name of resource being validated
   */
  private void traverse(Element element, String resourceName) {

    // check the current element
    checkElement(element, resourceName);

    // traverse the children
    List<Element> children = XmlHelper.getAllChildElements(element);
    // Pre-order depth-first walk, so the root and every descendant pass through checkElement.
    for (Element child : children) {
      traverse(child, resourceName);
    }
  }

  /**
   * Validate the content of the specific element, ignoring the
   * links between elements.
   *
   * @param element
   *          the element to validate
   * @param resourceName
   *          the name of resource being validated
   */
  private void checkElement(Element element, String resourceName) {

    // ensure that each element has a unique (to that
    // element) id attribute, where required.
    checkIdUnique(element, resourceName);

    // check children of menu-bar
    if (element.getLocalName().equals(MENU_BAR_ELEMENT)) {
      // the root element itself needs no further checks
      return;
    } else if (element.getLocalName().equals(MENU_ITEM_ELEMENT)) {
      // A missing title and a whitespace-only title are both reported, since getAttribute yields
      // an empty string for an absent attribute.
      checkAttribHasValue(element, TITLE_ATTRIBUTE, resourceName);
      checkForPageID(element, resourceName);
      // Only the exact value "true" marks an item as dynamic.
      if ("true".equals(element.getAttribute(DYNAMIC_ATTRIBUTE))) {
        hasDynamicMenuItems = true;
      }
    } else if (element.getLocalName().equals(SUBMENU_ELEMENT)) {
      checkAttribHasValue(element, TITLE_ATTRIBUTE, resourceName);
      checkSubMenuHasChildren(element, resourceName);
    } else if (element.getLocalName().equals(MENU_SEPARATOR_ELEMENT)) {
      // nothing further to check
    } else if (element.getLocalName().equals(LOADER_REGISTRY_ELEMENT)) {
      // nothing further to check
    } else if (element.getLocalName().equals(LOADER_ELEMENT)) {
      hasLoader = true;
    } else {
      // An unknown element name aborts validation with an unchecked exception instead of adding a
      // collected error.
      throw new RuntimeException();
    }
  }

  /**
   * Check the attribute has a value.
   *
   * @param element
   *          the current element node
   * @param attName
   *          the attribute name
   * @param resourceName
   *          the name of resource being validated
   */
  private void checkAttribHasValue(Element element, String attName,
    String resourceName) {

    ConfigurationException dbc;
    if ("".equals(element.getAttribute(attName).trim())) {
      dbc = new ConfigurationException(
        -135010, resourceName, attName);
      validations.addConfigurationError(dbc);
    }
  }

  /**
   * Checks a menu item has a non-blank page_id.
   *
   * @param element
   *          the current element node
   * @param resourceName
   *          the name of resource being validated
   */
  private void checkForPageID(Element element, String resourceName) {
    ConfigurationException dbc;
    if ("".equals(element.getAttribute(PAGEID_ATTRIBUTE).trim())) {
      dbc = new ConfigurationException(
        -135010, resourceName,
        PAGEID_ATTRIBUTE);
      validations.addConfigurationError(dbc);
    }
  }

  /**
   * Checks to see that a documents Ids are unique.
   *
   * @param element
   *          the current element node
   * @param resourceName
   *          the name of resource being validated
   */
  private void checkIdUnique(Element element, String resourceName) {

    // check ids set as "id"
    String elemName = element.getLocalName();
    List<String> ids = idList.get(elemName);
    if (ids == null) {
      ids = new ArrayList<String>();
      idList.put(elemName, ids);
    }

    String id = element.getAttribute(ID_ATTRIBUTE);
    if (!"".equals(id)) {
      // The first occurrence is accepted, and each later repeat adds one error. Three equal ids
      // give two errors. Elements without an id are not tracked.
      if (ids.contains(id)) {
        validations.addConfigurationError(new ConfigurationException(
          -135009, resourceName, id));
      }
      ids.add(id);
    }

  }

  /**
   * Checks that a submenu element has children and if not records a
   * validation error.
   *
   * @param element
   *          the current element node
   * @param resourceName
   *          the name of resource being validated
   */
  private void checkSubMenuHasChildren(Element element, String resourceName) {
    String id = element.getAttribute(ID_ATTRIBUTE);

    NodeList childNodes = element.getChildNodes();
    // Any child node counts, including whitespace text and comments, so only a truly empty element
    // such as <submenu/> is reported.
    if (childNodes == null || childNodes.getLength() == 0) {
      validations.addConfigurationError(new ConfigurationException(
        -135029,
        XmlHelper.getApproximatePath(element), id, resourceName));
    }

  }
}
