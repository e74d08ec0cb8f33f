/*
 * Holds the settings of one details panel of a tab as five strings that are set once when the
 * object is built. isPageIdDefined tells callers whether a page has been set.
 */
package norvora.util.common.tab;

/**
 * Contains information about a single context (Details panel) used by a tab.
 */
public class TabDetailsConfig {

  private final String pageId;

  private final String tabName;

  private final String tabTitle;

  private final String tabIcon;

  private final String height;

  /**
   * The no-argument form sets every field to an empty string, so isPageIdDefined returns false for
   * it.
   */
  public TabDetailsConfig() {
    this.pageId = "";
    this.tabName = "";
    this.tabTitle = "";
    this.tabIcon = "";
    this.height = "";
  }

  public TabDetailsConfig(String pageId, String tabName, String tabTitle,
      String tabIcon, String height) {
    super();
    this.pageId = pageId;
    this.tabName = tabName;
    this.tabTitle = tabTitle;
    this.tabIcon = tabIcon;
    this.height = height;
  }

  public String getPageId() {
    return pageId;
  }

  public String getTabIcon() {
    return tabIcon;
  }

  public String getTabTitle() {
    return tabTitle;
  }

  public String getTabName() {
    return tabName;
  }

  public String getHeight() {
    return height;
  }

  /**
   * Returns false for both null and empty values; for example, a pageId of "" gives false while
   * "P1" gives true.
   */
  public boolean isPageIdDefined() {
    return pageId != null && !pageId.isEmpty();
  }

}
