/*
 * Holds one tab's smart panel settings (page, title, width and collapsed value) as strings that
 * cannot change after construction. isSmartPanelDefined reports that a panel is present when the
 * page id is non-empty.
 */
package norvora.util.common.tab;

/**
 * Contains information about the smart panel for a single tab.
 */
public class TabSmartPanelConfig {

  private final String pageId;

  private final String title;

  private final String width;

  private final String collapsed;

  public TabSmartPanelConfig() {
    this.pageId = "";
    this.title = "";
    this.width = "";
    this.collapsed = "";
  }

  /**
   * Values are stored exactly as passed in; width and collapsed stay strings and are not parsed.
   */
  public TabSmartPanelConfig(String pageId, String title, String width,
      String collapsed) {
    super();
    this.pageId = pageId;
    this.title = title;
    this.width = width;
    this.collapsed = collapsed;

  }

  public String getPageId() {
    return pageId;
  }

  public String getTitle() {
    return title;
  }

  public String getWidth() {
    return width;
  }

  public String getCollapsedInd() {
    return collapsed;
  }

  public boolean isSmartPanelDefined() {
    boolean result = false;

    // Needs a non-null pageId. A null passed to the four-argument constructor makes this throw
    // NullPointerException, while an empty value gives false.
    if (this.pageId.length() > 0) {
      result = true;
    }
    return result;
  }

}
