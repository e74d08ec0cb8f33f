package norvora.util.common.tab;

import static norvora.util.common.tab.MenuBarConstants.DESCRIPTION_ATTRIBUTE;
import static norvora.util.common.tab.MenuBarConstants.ID_ATTRIBUTE;
import static norvora.util.common.tab.MenuBarConstants.PAGEID_ATTRIBUTE;
import static norvora.util.common.tab.MenuBarConstants.TITLE_ATTRIBUTE;
import static norvora.util.common.tab.MenuBarConstants.VISIBLE_ATTRIBUTE;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A navigation menu tree, use for the menu bar.
 */
public class NavigationTabTree {

  /**
   * Namespace prefix for navigation elements.
   */
  private static final String PREFIX = "nc:"; //$NON-NLS-1$

  /**
   * These are matched against qualified node names, so documents must use the literal "nc" prefix.
   */
  private static final String ROOT = PREFIX + "nodes"; //$NON-NLS-1$

  private static final String NCFOLDER = PREFIX + "navigation-group";

  private static final String NCLEAF = PREFIX + "navigation-page";

  /**
   * The id to identify the menu tree.
   */
  private String id;

  /**
   * Map of parent menu items associated with this tree, keyed by id.
   */
  private TreeMap<String, NavigationTabItem> parentMenuMap;

  /**
   * List of all parent menu items in the tree.
   */
  private final ArrayList<NavigationTabItem> parentMenuItems;

  /**
   * Constructor for a menu tree.
   *
   * @param id
   *          Id for the menu tree.
   */
  public NavigationTabTree(String id) {
    // The list and the map hold the same top-level items. The list keeps insertion order, and the
    // map gives lookup by id in sorted order.
    setId(id);
    parentMenuItems = new ArrayList<NavigationTabItem>();
    parentMenuMap = new TreeMap<String, NavigationTabItem>();
  }

  /**
   * Load the menu tree from the merge configuration file. Menu items are
   * NOT set as the selected item as no current page is known.
   *
   * @param navFile
   *          Menu configuration file.
   * @return Fully built menu tree.
   * @throws ConfigurationException
   */
  public static NavigationTabTree loadNavigationTree(Document navFile)
    throws ConfigurationException {
    // A null page id means no item is marked selected.
    return loadNavigationTree(navFile, null);
  }

  /**
   * Load the menu tree from the merge configuration file. Menu items whose
   * page ID matches the requested page ID are set as the selected item.
   *
   * @param navConfig
   *          Menu configuration file.
   * @param requestedPageID
   *          ID of the page requested by the browser
   * @return Fully built menu tree.
   * @throws ConfigurationException
   */
  public static NavigationTabTree loadNavigationTree(Document navConfig,
    String requestedPageID) throws ConfigurationException {

    Node root = navConfig.getDocumentElement();
    NavigationTabTree navTree
    = new NavigationTabTree(((Element) root).getAttribute(ID_ATTRIBUTE));

    // The document must contain an nc:nodes element. Only the first one is read.
    NodeList nodes = navConfig.getElementsByTagName(ROOT);

    // An nc:nodes element with no children yields an empty tree.
    Node firstNavNode = nodes.item(0).getFirstChild();
    if (firstNavNode != null) {
      navTree.parentMenuMap = new TreeMap<String, NavigationTabItem>();
      Node level1Node = firstNavNode;
      while (level1Node != null) {
        // Text and comment nodes between items are skipped.
        if (level1Node.getNodeType() == Node.ELEMENT_NODE) {

          // Get information about the current parent node from the
          // configuration file.
          Element level1Element = (Element) level1Node;
          String parentId
          = level1Element.getAttribute(ID_ATTRIBUTE);
          String parentTitle
          = level1Element.getAttribute(TITLE_ATTRIBUTE);
          String parentPageId
          = level1Element.getAttribute(PAGEID_ATTRIBUTE);

          // Every element under nc:nodes must be an nc:navigation-group or an nc:navigation-page.
          // Any other type gives a null item, and the next call fails.
          String parentItemType = getItemType(level1Element);

          // Create new menu item item for the parent.
          NavigationTabItem parentMenuItem
          = NavigationTabItem.newItem(parentId, navTree.getId(),
            parentTitle, parentPageId, parentItemType);
          parentMenuItem.setDescription(level1Element
            .getAttribute(DESCRIPTION_ATTRIBUTE));

          // A missing page-id attribute reads as an empty string, so getPageId is non-null here.
          if (requestedPageID != null) {
            // Compare the current page's ID with the page ID in the menu
            // item
            if (parentMenuItem.getPageId().equals(requestedPageID)) {
              // Found the current page in the parent menu
              parentMenuItem.setSelectedItem(true);
            }
          }

          parentMenuItem.setMyNavigationTabTree(navTree);

          // Handle visible attribute.
          if (level1Element.getAttribute(VISIBLE_ATTRIBUTE).equals(
            "false")) {
            // Only the exact value "false" hides an item. An absent or any other value leaves it
            // visible.
            parentMenuItem.setVisible(false);
          } else {
            parentMenuItem.setVisible(true);
          }

          // Add the parent to the menu tree so that child nodes may
          // be associated on a new branch.
          navTree.parentMenuItems.add(parentMenuItem);

          // A repeated top-level id replaces the earlier map entry, but both items stay in the
          // list.
          navTree.parentMenuMap.put(parentMenuItem.getId(), parentMenuItem);

          // Look for children
          Node level2Node = level1Element.getFirstChild();
          while (level2Node != null) {
            // Highlight elements are skipped. Comparing local names needs a namespace-aware parse.
            if ((level2Node.getNodeType() == Node.ELEMENT_NODE)
              && !level2Node.getLocalName().equals("highlight")) {

              Element level2Element = (Element) level2Node;
              String childId = level2Element.getAttribute(ID_ATTRIBUTE);
              String childTitle
              = level2Element.getAttribute(TITLE_ATTRIBUTE);
              String childPageId
              = level2Element.getAttribute(PAGEID_ATTRIBUTE);

              // A group nested in a group becomes a folder child, which addChild rejects.
              String childItemType = getItemType(level2Element);

              NavigationTabItem childMenuItem
              = NavigationTabItem.newItem(childId, navTree.getId(),
                childTitle, childPageId, childItemType);

              childMenuItem.setDescription(level2Element
                .getAttribute(DESCRIPTION_ATTRIBUTE));

              childMenuItem.setMyNavigationTabTree(navTree);

              // Handle visible attribute
              if (level2Element.getAttribute(VISIBLE_ATTRIBUTE).equals(
                "false")) {
                childMenuItem.setVisible(false);
              } else {
                childMenuItem.setVisible(true);
              }

              // If requestedPageId isn't null, then this is an ad hoc
              // request for a specfic page. If requestedPageId matches the
              // pageId of the child menu item, select both the parent and
              // child menu items.
              if (requestedPageID != null) {

                // Compare requestedPageID to the page ID in the menu item
                if (childMenuItem.getPageId().equals(requestedPageID)) {
                  // Found it!
                  parentMenuItem.setSelectedItem(true);
                  // The parent is selected whenever any child matches. A page id shared by several
                  // items selects all of them.
                  childMenuItem.setSelectedItem(true);
                }
              }

              // Add the child node to the parent menu item tree.
              parentMenuItem.addChild(childMenuItem);

            }
            // Get the next child to the parent menu item element, if
            // available.
            level2Node = level2Node.getNextSibling();
          }
        }
        // Get the next parent to the root node, if available.
        level1Node = level1Node.getNextSibling();
      }
    }
    // Items get their tree link here, but child items are never given a parent reference.
    return navTree;
  }

  /**
   * @param node
   *          The navigation element.
   * @return The item type of the element, or null if it is neither a
   *         navigation group nor a navigation page.
   */
  private static String getItemType(Element node) {
    // The qualified name, prefix included, is compared.
    String childItemType = node.getNodeName();
    if (childItemType.equals(NCFOLDER)) {
      return "navigation-group";
    } else if (childItemType.equals(NCLEAF)) {
      return "navigation-page";
    }
    return null;
  }

  /**
   * Retrieve the parent with the specified parent menu ID.
   *
   * @param parentMenuId
   *          Parent menu ID to search for.
   * @return The parent menu item with the specified parent menu ID, or null
   *         if the parent menu item was not found.
   */
  public NavigationTabItem getParentMenuItem(String parentMenuId) {
    // Null for an unknown id.
    return parentMenuMap.get(parentMenuId);
  }

  /**
   * Retrieve the list of all parent menu items in the tree.
   *
   * @return The parent menu items in the tree.
   */
  public ArrayList<NavigationTabItem> getParentMenuItems() {
    return parentMenuItems;
  }

  /**
   * Get the child navigation menu items referenced by the specified parent
   * menu item, with ID provided as parentMnuItemId.
   *
   * @param parentMenuItemId
   *          The parent id for the requested
   *          child menu.
   * @return Collection of the child navigation menu items under the parent.
   */
  public ArrayList<NavigationTabItem> getChildMenu(String parentMenuItemId) {
    // The id must name an existing parent. Otherwise the lookup returns null and this call throws
    // NullPointerException.
    return getParentMenuItem(parentMenuItemId).getChildren();
  }

  /**
   * Get the specific Menu Item specified by childMenuItemId from the
   * specified parent menu specified by parentMenuItemId
   *
   * @param parentMenuItemId
   *          The menu id of
   *          the parent menu item you wish to reference
   * @param childMenuItemId
   *          The menu id
   *          of the child menu item in the specified parent menu which is
   *          required.
   * @return The required navigation menu item.
   */
  public NavigationTabItem getChildMenuItem(String parentMenuItemId,
    String childMenuItemId) {

    ArrayList<NavigationTabItem> children = getChildMenu(parentMenuItemId);
    Iterator<NavigationTabItem> childrenIter = children.iterator();
    NavigationTabItem child;

    // iterate through collection of children looking for the one which has
    // the ID specified
    while (childrenIter.hasNext()) {
      child = childrenIter.next();
      // The first child with a matching id is returned. childMenuItemId must not be null.
      if (childMenuItemId.equals(child.getId())) {
        return child;
      }
    }

    return null;
  }

  /**
   * Add a parent menu item to the tree. Parent menu item will be appended to
   * the end of the collection.
   *
   * @param parentMenuItem
   *          Navigation menu item to add.
   */
  public void addParentMenuItem(NavigationTabItem parentMenuItem) {
    parentMenuItems.add(parentMenuItem);
    // A repeated id replaces the map entry, while the list keeps both items.
    parentMenuMap.put(parentMenuItem.getId(), parentMenuItem);

    // The parent reference of top-level items is left null.
    parentMenuItem.setMyNavigationTabTree(this);
  }

  /**
   * Add the specified child navigation menu item to the specified parent
   * menu item.
   *
   * @param childMenuItem
   *          Child navigation menu item to add as a child.
   * @param parentMenuItem
   *          Parent navigation menu item to receive the child. The parent
   *          must exist within the tree.
   * @throws ConfigurationException
   *           If any validation error occur involving the parent or child
   *           menu item.
   */
  public void addChildMenuItem(NavigationTabItem childMenuItem,
    NavigationTabItem parentMenuItem) throws ConfigurationException {

    // Add the child menu item to the parent. Any validation errors involving
    // the child navigation menu item or the parent will be detected and
    // returned as an exception.
    parentMenuItem.addChild(childMenuItem);

    // Runs only if addChild succeeds, so a rejected child keeps its previous tree link.
    childMenuItem.setMyNavigationTabTree(this);
  }

  /**
   * Add the specified child navigation menu item to the parent menu item who
   * has the provide parent ID.
   *
   * @param childMenuItem
   *          Child navigation item to add. Cannot be NULL.
   * @param parentMenuItemId
   *          Id of the parent menu item to receive the child menu item.
   * @throws ConfigurationException
   *           If a validation error occurs.
   */
  public void addChildMenuItem(NavigationTabItem childMenuItem,
    String parentMenuItemId) throws ConfigurationException {
    // An unknown parent id gives a null parent, and the call above then throws
    // NullPointerException.
    addChildMenuItem(childMenuItem, getParentMenuItem(parentMenuItemId));
  }

  /**
   * Setter for id attribute.
   *
   * @param id
   *          the id to set
   */
  private void setId(String id) {
    this.id = id;
  }

  /**
   * @return the id
   */
  public String getId() {
    return id;
  }

}
