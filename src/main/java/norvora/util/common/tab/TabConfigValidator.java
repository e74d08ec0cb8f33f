package norvora.util.common.tab;

import java.net.URL;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * Checks a tab configuration beyond its schema. It collects every problem into one exception
 * instead of stopping at the first.
 */
public class TabConfigValidator implements ConfigValidator {

  private static final String NS = "http://www.curamsoftware.com/norvora/util/client/tab-config";

  private static final String PAGE_ID = "page-id";

  private static final String ID = "id";

  private static final String NAVIGATION = "navigation";

  private static final String DETAILS = "context";

  private static final String MENU = "menu";

  private static final String SMART_PANEL = "smart-panel";

  private static final String TAB_REFRESH = "tab-refresh";

  private static final String TAB_NAME = "tab-name";

  private static final String TAB_TITLE = "tab-title";

  /**
   * Looked up once and shared by all instances.
   */
  private static URL schema;

  @Override
  public URL getSchema() {
    if (schema == null) {
      schema = this.getClass().getResource("/norvora/util/common/domain/config/tab.xsd");
    }
    return schema;
  }

  @Override
  public void validate(final String resourceName, final Document config)
    throws ConfigurationException {

    boolean fileExists = false;
    boolean pageIdExists = false;
    boolean tabNameExists = false;
    boolean tabTitleExists = false;

    final ConfigurationException errors = new ConfigurationException(-135000);

    // Check for more than one menu node exists
    final NodeList menuNodeList = config.getElementsByTagNameNS(NS, MENU);
    if (menuNodeList.getLength() > 1) {
      errors.addConfigurationError(
        new ConfigurationException(-136016, resourceName, MENU));
    }

    // Strip down the resource name to extract the id for validation
    // (the last segment, or the one before it for a 'runtime' resource)
    String id = resourceName
      .substring(resourceName.lastIndexOf(".") + 1);

    // The id is the text after the last dot, e.g. "a.b.T1" gives T1 and "a.b.T1.runtime" also
    // gives T1. A name with no dot yields the whole name, and an empty id skips the id match
    // below.
    if (id.equals("runtime")) {
      final String temp = resourceName.substring(0, resourceName
        .lastIndexOf("."));
      id = temp.substring(temp.lastIndexOf(".") + 1);
    }

    // Check to see if the Id in the file matches the id in the resource.
    if ((id.length() != 0)
      && !id.equals(config.getDocumentElement().getAttribute(ID))) {

      errors.addConfigurationError(new ConfigurationException(-136018,
        resourceName, "tab", config.getDocumentElement().getAttribute(ID)));
    }

    // Check to see if duplicate navigation nodes exist

    final NodeList navNodeList = config.getElementsByTagNameNS(NS, NAVIGATION);
    if (navNodeList.getLength() > 1) {
      errors.addConfigurationError(new ConfigurationException(-136016,
        resourceName, NAVIGATION));
    }

    // Check for more than one context node exists

    final NodeList detNodeList = config.getElementsByTagNameNS(NS, DETAILS);
    if (detNodeList.getLength() > 1) {
      errors
        .addConfigurationError(new ConfigurationException(-136016,
          resourceName, DETAILS));
    }
    // Check for more than one smart-panel node exists
    final NodeList smartPanelNodeList = config.getElementsByTagNameNS(NS, SMART_PANEL);
    if (smartPanelNodeList.getLength() > 1) {
      errors.addConfigurationError(new ConfigurationException(-136016,
          resourceName, SMART_PANEL));
    }

    // Check for more than one tab-refresh node exists
    final NodeList tabRefreshNodeList = config.getElementsByTagNameNS(NS, TAB_REFRESH);
    if (tabRefreshNodeList.getLength() > 1) {
      errors.addConfigurationError(new ConfigurationException(-136016,
          resourceName, TAB_REFRESH));
    }
    // Check to see if either Navigation 'id' file exists or page-id exists -
    // not both or
    // if there's a navigation node.
    if (navNodeList.getLength() == 0) {
      errors
        .addConfigurationError(new ConfigurationException(-135011,
          resourceName, NAVIGATION));
    } else {
      final NamedNodeMap navAttr = navNodeList.item(0).getAttributes();
      // navigation may carry id or page-id but not both. Each other attribute adds its own -135012
      // error.
      for (int i = 0; i < navAttr.getLength(); i++) {
        if (navAttr.item(i).getNodeName().equals(ID)) {
          fileExists = true;
        } else if (navAttr.item(i).getNodeName().equals(PAGE_ID)) {
          pageIdExists = true;
        } else {
          errors.addConfigurationError(new ConfigurationException(-135012,
            resourceName, NAVIGATION, ID, PAGE_ID));
        }

      }

      if ((fileExists == true) && (pageIdExists == true)) {
        errors.addConfigurationError(new ConfigurationException(-135013,
          resourceName, NAVIGATION));
      }

    }
    // Check to see if either tab-name exists and tab-title exists or page-id
    // exists.

    pageIdExists = false;

    // pageIdExists was reset above because it is reused here for the context check.
    if (detNodeList.getLength() == 0) {
      errors
        .addConfigurationError(new ConfigurationException(-135011,
          resourceName, DETAILS));
    } else {// get the attributes
      final NamedNodeMap detAttr = detNodeList.item(0).getAttributes();
      for (int i = 0; i < detAttr.getLength(); i++) {
        if (detAttr.item(i).getNodeName().equals(TAB_NAME)) {
          tabNameExists = true;
        } else if (detAttr.item(i).getNodeName().equals(TAB_TITLE)) {
          tabTitleExists = true;
        } else if (detAttr.item(i).getNodeName().equals(PAGE_ID)) {
          pageIdExists = true;
        }

      }

      // context needs tab-name unless it has a page-id, and the same holds for tab-title. Each
      // missing attribute is reported separately.
      if (!tabNameExists && !pageIdExists) {
        errors.addConfigurationError(new ConfigurationException(-135036,
          resourceName, DETAILS, PAGE_ID, TAB_NAME));
      }
      if (!tabTitleExists && !pageIdExists) {
        errors.addConfigurationError(new ConfigurationException(-135036,
          resourceName, DETAILS, PAGE_ID, TAB_TITLE));
      }
    }
    // The collected errors are thrown only when at least one was added.
    if (errors.hasConfigurationErrors()) {
      throw errors;
    }
  }
}
