package norvora.util.common.tab;

/**
 * Contains information of a tab refresh action, corresponding to the tab.xsd
 * data type 'tab-refresh'
 * 
 * 
 */
public class TabRefreshConfig {

  private final String event;

  private final String pageId;

  private final boolean navigation;

  private final boolean details;

  private final boolean mainContent;

  private final boolean menuBar;

  private final boolean ssp;

  private final boolean app;

  private final boolean sec;

  /**
   * Builds the TabRefreshConfig
   * 
   * @param event
   *          The event attribute
   * @param pageId
   *          The pageId
   * @param navigation
   *          Is a navigation reload configured?
   * @param details
   *          Is a details reload configured?
   * @param menuBar
   *          Is a menu bar reload configured?
   * @param ssp
   *          Is a SSP reload configured?
   * @param app
   *          Is an applications reload configured?
   * @param sec
   *          Is a section reload configured?
   * @param mainContent
   *          Is a main page content reload configured?
   */
  public TabRefreshConfig(String event, String pageId,
      boolean navigation, boolean details, boolean menuBar, boolean ssp,
      boolean app, boolean sec, boolean mainContent) {

    // The parameter order is not the field order: mainContent is the last parameter. Callers
    // passing nine positional values must follow the parameter list. Swapping two booleans still
    // compiles and silently changes which reloads run.
    this.event = event;
    this.pageId = pageId;
    this.navigation = navigation;
    this.details = details;
    this.menuBar = menuBar;
    this.ssp = ssp;
    this.app = app;
    this.sec = sec;
    this.mainContent = mainContent;
  }

  public boolean isDetails() {
    return details;
  }

  public boolean isMainContent() {
    return mainContent;
  }

  public String getEvent() {
    return event;
  }

  public boolean isMenuBar() {
    return menuBar;
  }

  /**
   * Returns the ssp flag, the eighth constructor argument.
   */
  public boolean isSectionShortcutPanel() {
    return ssp;
  }

  /**
   * Returns the app flag, the seventh constructor argument.
   */
  public boolean isApplicationView() {
    return app;
  }

  /**
   * Returns the sec flag, the eighth boolean passed.
   */
  public boolean isSection() {
    return sec;
  }

  public boolean isNavigation() {
    return navigation;
  }

  public String getPageId() {
    return pageId;
  }

}
