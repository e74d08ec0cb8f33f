package norvora.util.common.tab;

import org.w3c.dom.Document;

/**
 * Access to all configuration files composing the tab server
 * structure.
 */
public interface TabConfigAccess {

  /**
   * Returns the {@code <tab>} XML document for the given application ID.
   *
   * @param appId
   *          The ID of the application
   *
   * @return The {@code <tab>} for the application at this level
   *         in the resource store.
   *
   * @throws ConfigurationException
   *           If a error occurs whilst parsing the {@code <tab>}
   *
   */
  public Document getTabConfig(String appId) throws ConfigurationException;

  /**
   * Returns the navigation configuration for the given application.
   *
   * @param appId The id of the application.
   *
   * @return The data or null if the application doesn't have any.
   *
   * @throws ConfigurationException
   */
  public Document getNavigationConfig(String appId)
    throws ConfigurationException;

  /**
   * Returns the menu bar configuration for the given application.
   *
   * @param appId The id of the application.
   *
   * @return The data or null if the application doesn't have any.
   *
   * @throws ConfigurationException
   */
  public Document getMenuBarConfig(String appId)
    throws ConfigurationException;

  /**
  *
  * @param appId A application Id
  *
  * @return The data or null if the application doesn't have any.
  *
  * @throws ConfigurationException
  */
  Document getSectionShortcutConfig(String appId) throws ConfigurationException;

  /**
    *
    * @param appId The id of the application.
    *
    * @return The data or null if the application doesn't have any.
    *
    * @throws ConfigurationException
    */
  Document getSectionConfig(String appId) throws ConfigurationException;

  /**
   *
   * @param appId     The application ID of the application we want
   *
   * @return The data or null if the application doesn't have any.
   *
   * @throws ConfigurationException
   */
  Document getApplicationViewConfig(String appId)throws ConfigurationException;

  /**
   *
   * @param appId The id of the application.
   * @param pageId The id of the page
   * @return The aggregated config
   * @throws ConfigurationException
   */
  public Document getPageAssociations(final String appId, String pageId) throws ConfigurationException;

  /**
   * This is separate from TabConfigAccessFactory.clearInstance, which drops the shared instance
   * itself.
   */
  public void clearCache();

}
