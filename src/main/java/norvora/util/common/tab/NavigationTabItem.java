package norvora.util.common.tab;

import java.util.ArrayList;

/**
 * The item for the Navigation menus.
 */
@SuppressWarnings("boxing")
public final class NavigationTabItem {

  /**
   * The type of the item. Either leaf or folder. If leaf, it has no
   * children attached. If folder, it may have 0 to many children
   * attached.
   */
  private final Type navItemType;

  /**
   * Reference to the navigation tree that holds this item.
   */
  private NavigationTabTree myNavigationTabTree;

  /**
   * Reference to the parent menu item which contains this menu item as a
   * child. For root menu items, this reference is null.
   */
  private NavigationTabItem myParentMenuItem;

  /**
   * The type of the item. Either leaf or folder. If leaf, it has no
   * children attached. If folder, it may have 0 to many children
   * attached.
   */
  private static enum Type {
    /**
     * Leaf item; a menu item with no children attached to it.
     */
    LEAF,
    /**
     * Folder item; a menu item with children attached to it.
     */
    FOLDER
  }

  /**
   * Id for the menu item.
   */
  private String id;

  /**
   * Id for the file where the menu item comes from.
   */
  private String fileId;

  /**
   * The ID of the page to render for the tab when the menu item is
   * clicked on.
   */
  private String pageId;

  /**
   * The description of the menu item.
   */
  private String description;

  /**
   * The value to display for the menu item.
   */
  private String title;

  /**
   * List of children.
   */
  private final ArrayList<NavigationTabItem> children;

  /**
   * List of children ids - kept separate from list of children to
   * facilitate validation at load time.
   */
  private final ArrayList<String> childIds;

  /**
   * Nav menu item visible or hidden attribute.
   */
  @SuppressWarnings("hiding")
  private boolean visible;

  /**
   * Is this the current selected menu item. Set to true when user selects
   * menu item and on load if a page-id is specified.
   */
  private boolean selectedItem;

  /**
   * Constructor.
   *
   * @param id
   *          Id of the menu item.
   * @param fileId
   *          Id of the file where the menu item comes from.
   * @param title
   *          Display value for the menu item.
   * @param pageId
   *          Id of the page to render for the tab.
   * @param navItemType
   *          The type of the item.
   */
  private NavigationTabItem(String id, String fileId, String title,
    String pageId, Type navItemType) {
    // Fields go through the private setters. Only the type is final.
    setId(id);
    setFileId(fileId);
    setTitle(title);
    setPageId(pageId);
    children = new ArrayList<NavigationTabItem>();
    childIds = new ArrayList<String>();
    this.navItemType = navItemType;
    // The tree and parent links are left unset until a caller assigns them.
    myNavigationTabTree = null;
    myParentMenuItem = null;
  }

  /**
   * @param id
   * @param fileId
   * @param title
   * @param pageId
   * @param type
   * @return NavigationTabItem, or null if the type is not known
   */
  public static NavigationTabItem newItem(String id, String fileId,
    String title, String pageId, String type) {
    // Type names are unprefixed local names. Any other value returns null, which callers must
    // handle.
    if ("navigation-page".equals(type)) {
      return newLeaf(id, fileId, title, pageId);
    } else if ("navigation-group".equals(type)) {
      // Unlike newFolder, a folder built here keeps the given pageId.
      return new NavigationTabItem(id, fileId, title, pageId, Type.FOLDER);
    }
    return null;
  }

  /**
   * @param id
   *          Id of the menu item.
   * @param fileId
   *          Id of the file where the menu item comes
   *          from.
   * @param title
   *          Display value for the menu item.
   * @param pageId
   *          Id of the page to render for the tab.
   * @return Navigation menu item that cannot have any child nodes.
   */
  public static NavigationTabItem newLeaf(String id, String fileId,
    String title, String pageId) {
    return new NavigationTabItem(id, fileId, title, pageId, Type.LEAF);
  }

  /**
   * @param id
   *          Id of the menu item.
   * @param fileId
   *          Id of the file where the menu item comes
   *          from.
   * @param title
   *          Display value for the menu item.
   * @return Navigation menu item that can have children nodes but does not
   *         itself have a page id defined.
   */
  public static NavigationTabItem newFolder(String id, String fileId,
    String title) {
    // getPageId returns null for items built this way.
    return new NavigationTabItem(id, fileId, title, null, Type.FOLDER);
  }

  /**
   * @return Page ID
   */
  public String getPageId() {
    return pageId;
  }

  /**
   * Set the page ID.
   *
   * @param pageId
   *          New page ID
   */
  private void setPageId(String pageId) {
    this.pageId = pageId;
  }

  /**
   * Getter for the ID.
   *
   * @return Id of the menu item.
   */
  public String getId() {
    return id;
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
   * Getter for the title.
   *
   * @return Title of the menu item.
   */
  public String getTitle() {
    return title;
  }

  /**
   * Setter for title attribute.
   *
   * @param title
   *          the title to set
   */
  private void setTitle(String title) {
    this.title = title;
  }

  /**
   * Getter for the list of children associated with this menu item.
   *
   * @return All the navigation menu items associated with this menu item.
   */
  public ArrayList<NavigationTabItem> getChildren() {
    // Returns the live list. Adding to it directly skips the checks in addChild and leaves
    // childIds out of step.
    return children;
  }

  /**
   * Add a child to this menu item.
   *
   * @param child
   *          Menu item to add as a child.
   * @throws ConfigurationException
   */
  public void addChild(NavigationTabItem child) throws ConfigurationException {

    // This menu item cannot be a leaf item if we are adding
    // child items.
    if (this.getNavItemType() == Type.LEAF) {
      // The checks run in a fixed order: leaf parent, then folder child, then duplicate id.
      // Together they limit nesting to folders that hold leaves.
      throw new ConfigurationException(
        -135026,
        child.getId(), getId(), this.getFileId());
    }

    // A folder item may not be connected as a child.
    if (child.getNavItemType() == Type.FOLDER) {
      // A folder can never be a child, so the tree is at most two levels deep.
      throw new ConfigurationException(
        -135025,
        getId(), child.getId(), this.getFileId());
    }

    // Check that this menu item does not already contain a child
    // whose reference id is the same
    if (childIds.contains(child.getId())) {
      // Duplicates are detected by id alone, even for two distinct item objects.
      throw new ConfigurationException(
        -135027,
        child.getId(), getId(), this.getFileId());
    }

    // children and childIds are appended only here, so they stay index-aligned. The child's parent
    // and tree links are not set by this call.
    children.add(child);
    childIds.add(child.getId());
  }

  /**
   * @param visible
   *          the visible to set
   */
  public void setVisible(boolean visible) {
    // Defaults to false until set.
    this.visible = visible;
  }

  /**
   * @return the visible
   */
  public boolean isVisible() {
    return visible;
  }

  /**
   * Sets the description for the menu item.
   *
   * @param description
   */
  public void setDescription(String description) {
    this.description = description;
  }

  /**
   * Getter for the description for the menu item.
   *
   * @return description
   */
  public String getDescription() {
    return description;
  }

  /**
   * @param selectedItem
   *          void
   */
  public void setSelectedItem(boolean selectedItem) {
    // Defaults to false until set.
    this.selectedItem = selectedItem;
  }

  /**
   * @return boolean
   */
  public boolean isSelectedItem() {
    return selectedItem;
  }

  /**
   * Getter for the type of the item.
   *
   * @return The item type of the navigation menu item.
   */
  private Type getNavItemType() {
    return navItemType;
  }

  /**
   * Setter for fileId attribute.
   *
   * @param fileId
   */
  private void setFileId(String fileId) {
    this.fileId = fileId;
  }

  /**
   * Getter for fileId attribute.
   *
   * @return fileId
   */
  public String getFileId() {
    return this.fileId;
  }

  /**
   * Setter for the myNavigationTabTree attribute.
   * 
   * @param myNavigationTabTree
   */
  public void setMyNavigationTabTree(NavigationTabTree myNavigationTabTree) {
    this.myNavigationTabTree = myNavigationTabTree;
  }

  /**
   * Getter for the navigation tree that holds this navigation item.
   * 
   * @return The navigation tree that holds this navigation item.
   */
  public NavigationTabTree getMyNavigationTabTree() {
    return this.myNavigationTabTree;
  }

  /**
   * Setter for the myParentMenuItem attribute.
   * 
   * @param myParentMenuItem
   */
  public void setMyParentMenuItem(NavigationTabItem myParentMenuItem) {
    this.myParentMenuItem = myParentMenuItem;
  }

  /**
   * Getter for the parent menu item for this menu item. If this is a parent
   * menu item, returns null.
   * 
   * @return The parent menu item for this menu item, or null if this is a
   *         root menu item.
   */
  public NavigationTabItem getMyParentMenuItem() {
    // Null for root items, and also for any item whose parent was never assigned.
    return this.myParentMenuItem;
  }

}
