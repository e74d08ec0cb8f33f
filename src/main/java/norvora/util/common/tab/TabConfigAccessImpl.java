/*
 * Loads UI configuration documents (menu bar, navigation, section, section shortcut, tab and
 * application view) by type and id, and builds a page-to-tab association document for an
 * application. Each public getter goes through getConfig. getConfig first looks in the cache and
 * then for a single stored resource, which it parses against the type's schema and validates.
 * Failing that, it reads an index of fragment resource names, parses and merges those fragments,
 * then checks the merged result against the schema and the validator. Successful documents are put
 * into the shared cache. getPageAssociations walks from application to section refs, then to tabs,
 * then to navigation, mapping each page to one section and its tabs.
 */
package norvora.util.common.tab;

import norvora.util.common.JDEException;
import norvora.util.resources.XMLParserCache;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class TabConfigAccessImpl implements TabConfigAccess {

  private static final String NAVIGATION_NAMESPACE = "http://www.curamsoftware.com/norvora/util/client/navigation-config";

  private static final String NAVIGATION_ELEMENT = "navigation";

  private static final String SECTION_ELEMENT = "section-ref";

  private static final String PAGE_ID_ATTRIB = "page-id";

  private static final String SECTION_ID_ATTRIB = "section-id";

  private static final String APP_ID_ATTRIB = "application-id";

  private static final String ID_ATTRIB = "id";

  private static final String LEAF_ELEMENT = "navigation-page";

  private static final String APP_NAMESPACE = "http://www.curamsoftware.com/norvora/util/client/application-config";

  private static final String SECTION_NAMESPACE = "http://www.curamsoftware.com/norvora/util/client/section-config";

  private static final String TAB_NAMESPACE = "http://www.curamsoftware.com/norvora/util/client/tab-config";

  private static final String FOLDER_ELEMENT = "navigation-group";

  private static final String TAB_ELEMENT = "tab";

  private static final String PAGE_TAB_ROOT_ELEMENT = "page-to-tab-associations";

  private static final String PAGE_TAB_ASSOCIATE_ELEMENT = "page-to-tab-association";

  /**
   * Written by searchForResource and buildResource after a document passes validation, read back
   * by searchForResource, and emptied by clearCache.
   */
  private final ConfigCache cache = new DisabledConfigCache();

  private final ResourceStoreAccess resourceStore;

  public TabConfigAccessImpl(final ResourceStoreAccess resourceStore) {
    this.resourceStore = resourceStore;
  }

  /**
   * The public getters share one pattern: fetch through getConfig, print any nested errors to
   * standard output, then rethrow the same exception so the caller still handles it.
   */
  @Override
  public Document getMenuBarConfig(final String mnuId)
    throws ConfigurationException {

    try {
      return this.getConfig(ConfigType.MNU, mnuId);
    } catch (final ConfigurationException e) {
      this.printConfigurationErrors(e);
      throw e;
    }
  }

  @Override
  public Document getNavigationConfig(final String navId)
    throws ConfigurationException {

    try {
      return this.getConfig(ConfigType.NAV, navId);
    } catch (final ConfigurationException e) {
      this.printConfigurationErrors(e);
      throw e;
    }
  }

  @Override
  public Document getSectionConfig(final String secId)
    throws ConfigurationException {

    try {
      return this.getConfig(ConfigType.SEC, secId);
    } catch (final ConfigurationException e) {
      this.printConfigurationErrors(e);
      throw e;
    }
  }


  /**
   * The association map is shared across every section of the application, so addAssociation can
   * detect a page that is reached from two different sections. Each section-ref's id attribute
   * drives one call to parseSectionForPageAssociations, and the filled map is then turned into a
   * document.
   */
  @Override
  public Document getPageAssociations(final String appID, final String pageId)
    throws ConfigurationException {

    Document document = null;

    final Map<String, PageAssociationDetails> associations = new HashMap<String, PageAssociationDetails>();


    final Document appConfigDoc = this.getApplicationViewConfig(appID);
    if (appConfigDoc == null) {
      final RuntimeException e = new RuntimeException(
        "No Application Configuration found for " + appID);
      throw new ConfigurationException(-135000, e);
    }

    final NodeList sectionNodes = appConfigDoc.getElementsByTagNameNS(
      TabConfigAccessImpl.APP_NAMESPACE,
      TabConfigAccessImpl.SECTION_ELEMENT);
    for (int i = 0; i < sectionNodes.getLength(); i++) {
      final Node section = sectionNodes.item(i);
      final String sectionID = section.getAttributes().getNamedItem(
        TabConfigAccessImpl.ID_ATTRIB).getNodeValue();
      this.parseSectionForPageAssociations(associations, sectionID);
    }
    document = this.getPageAssociationsAsDocument(associations, appID);
    return document;
  }

  /**
   * Loads the section configuration and hands every tab element in the section namespace, together
   * with this section's id, to parseTabForPageAssociations.
   */
  private void parseSectionForPageAssociations(
    final Map<String, PageAssociationDetails> associations,
    final String sectionID)
    throws ConfigurationException {

    final Document sectionConfigDoc = this.getSectionConfig(sectionID);
    final NodeList tabNodes = sectionConfigDoc.getElementsByTagNameNS(
      TabConfigAccessImpl.SECTION_NAMESPACE,
      TabConfigAccessImpl.TAB_ELEMENT);

    for (int j = 0; j < tabNodes.getLength(); j++) {
      final Element tab = (Element) tabNodes.item(j);
      final String tabID = tab.getAttribute(TabConfigAccessImpl.ID_ATTRIB);

      // now parse the Tab
      this.parseTabForPageAssociations(associations, tabID, sectionID);
    }
  }

  /**
   * A tab's navigation element either names one page directly through page-id, or references a
   * navigation configuration through id. Every page found either way is recorded against this tab
   * and the given section.
   */
  private void parseTabForPageAssociations(
    final Map<String, PageAssociationDetails> associations,
    final String tabID, final String sectionID)
    throws ConfigurationException {

    Document tabConfig = null;

    tabConfig = this.getTabConfig(tabID);

    if (tabConfig == null) {
      final RuntimeException e = new RuntimeException(
        "No Tab Configuration found for " + tabID);
      throw new ConfigurationException(-135000, e);
    }

    final NodeList navigationNodes = tabConfig.getElementsByTagNameNS(
      TabConfigAccessImpl.TAB_NAMESPACE,
      TabConfigAccessImpl.NAVIGATION_ELEMENT);
    // Zero or several navigation elements are both rejected here, before item(0) is read.
    if (navigationNodes.getLength() != 1) {
      // a tab must have exactly one navigation element
      throw new ConfigurationException(-135000);
    }

    final Element navigation = (Element) navigationNodes.item(0);
    String pageID = navigation
      .getAttribute(TabConfigAccessImpl.PAGE_ID_ATTRIB);

    // DOM getAttribute returns an empty string for an absent attribute, so a non-empty value means
    // page-id was given; otherwise the id attribute is taken as a navigation configuration id.
    if (pageID.length() > 0) {
      // then we have given a reference to a specific page in the config
      // associate the page with the tab only
      this.addAssociation(associations, sectionID, tabID, pageID);
    } else {
      // then we have given a reference to a navigation-config
      // find all page (navigation-page and navigation-group) nodes and pair
      // with the common tab and section
      Document navigationConfig = null;

      navigationConfig = this.getNavigationConfig(navigation
        .getAttribute(TabConfigAccessImpl.ID_ATTRIB));


      // Both navigation-page and navigation-group elements may carry a page-id, and those without
      // one are skipped. For example, pages P1 and P2 plus a group with page-id G give three
      // associations, all under this tab and section.
      final NodeList leafNodes = navigationConfig.getElementsByTagNameNS(
        TabConfigAccessImpl.NAVIGATION_NAMESPACE,
        TabConfigAccessImpl.LEAF_ELEMENT);
      pageID = null;
      for (int j = 0; j < leafNodes.getLength(); j++) {
        final Element leaf = (Element) leafNodes.item(j);
        pageID = leaf.getAttribute(TabConfigAccessImpl.PAGE_ID_ATTRIB);
        if ((pageID != null) && (pageID.length() != 0)) {
          this.addAssociation(associations, sectionID, tabID, pageID);
        }
      }

      final NodeList folderNodes = navigationConfig.getElementsByTagNameNS(
        TabConfigAccessImpl.NAVIGATION_NAMESPACE,
        TabConfigAccessImpl.FOLDER_ELEMENT);
      pageID = null;
      for (int j = 0; j < folderNodes.getLength(); j++) {
        final Element folder = (Element) folderNodes.item(j);
        pageID = folder.getAttribute(TabConfigAccessImpl.PAGE_ID_ATTRIB);
        if ((pageID != null) && (pageID.length() != 0)) {
          this.addAssociation(associations, sectionID, tabID, pageID);
        }
      }
    }
  }

  @Override
  public Document getSectionShortcutConfig(final String sspId)
    throws ConfigurationException {

    try {
      return this.getConfig(ConfigType.SSP, sspId);
    } catch (final ConfigurationException e) {
      this.printConfigurationErrors(e);
      throw e;
    }
  }

  @Override
  public Document getTabConfig(final String tabId)
    throws ConfigurationException {

    try {
      return this.getConfig(ConfigType.TAB, tabId);
    } catch (final ConfigurationException e) {

      this.printConfigurationErrors(e);

      throw e;
    }
  }

  @Override
  public Document getApplicationViewConfig(final String appId)
    throws ConfigurationException {

    try {
      return this.getConfig(ConfigType.APP, appId);
    } catch (final ConfigurationException e) {

      this.printConfigurationErrors(e);

      throw e;
    }
  }


  @Override
  public void clearCache() {
    this.cache.clearCache();
  }

  /**
   * Walks depth-first: an error's own nested errors are printed before that error itself. The
   * exception passed in at the top is not printed, only the errors it lists.
   */
  private void printConfigurationErrors(final ConfigurationException exception) {

    final List<ConfigurationException> errors = exception
      .getConfigurationErrors();
    for (final Iterator<ConfigurationException> i = errors.iterator(); i
      .hasNext();) {
      final ConfigurationException error = i.next();
      if (error.hasConfigurationErrors()) {
        this.printConfigurationErrors(error);
      }
      System.out.println(error.toString());
    }
  }

  /**
   * A complete stored resource with the built name takes precedence; fragments are merged only
   * when neither the cache nor the store yields a document.
   */
  private Document getConfig(final ConfigType type, final String cfgId)
    throws ConfigurationException {

    //
    // Building the name of the resource (aka configuration)
    // that we are looking for
    //
    final String resName = ResourceNameHelper.getResourceName(type, cfgId);


    //
    // Look for the resource in the cache or the resource store
    // and return that document if found
    //
    final Document configDoc = this.searchForResource(type, resName);
    if (configDoc != null) {
      return configDoc;
    }

    return this.buildResource(type, cfgId, resName);
  }

  /**
   * The index resource lists the fragment resource names that together make up this configuration.
   * A missing index is reported as -135023 with both the configuration id and the resource name.
   */
  private Document buildResource(final ConfigType type, final String cfgId,
    final String resName) throws ConfigurationException {
    //
    // Look for the index of application components which
    // make up the specific resource (aka configuration)
    //

    // get list of resource file names
    final List<String> cfgFragmentResNames = IndexHelper.getIndex(
      ResourceNameHelper.getAppComponentIndexResourceName(type, cfgId),
      this.resourceStore);
    if (cfgFragmentResNames == null) {
      throw new ConfigurationException(-135023, cfgId, resName);
    }

    try {

      // merge selected configuration fragments
      final Collection<ConfigFragment> fragments = this.createFragments(cfgId,
        cfgFragmentResNames, type);

      // A fresh merger is chosen per call. The fragment array keeps the index order, which the
      // merger relies on when reporting which component clashed.
      final ConfigMerger merger = this.selectMerger(type);
      final Document doc = merger.merge(fragments
        .toArray(new ConfigFragment[] {}));
      // validate merged configuration

      final DocumentBuilder builder = XmlHelper.createParser(type,
        this.selectValidator(type).getSchema());
      SchemaErrorHandler errors = new SchemaErrorHandler();
      builder.setErrorHandler(errors);
      try {
        final byte[] bytes = XmlHelper.serialize(doc);
        final InputStream resourceIs = new ByteArrayInputStream(bytes);
        builder.parse(resourceIs);
        if (!errors.isEmpty()) {
          throw errors.getValidationException();
        }
      } catch (final SAXException e) {
        throw new ConfigurationException(-135000, e);
      } catch (final IOException e) {
        throw new ConfigurationException(-135000, e);
      }
      // After the schema check, the type's validator applies rules the schema does not express,
      // for example at most one navigation element per tab. Only a document that passes both
      // checks is cached.
      this.selectValidator(type).validate(resName, doc);
      // cache merged configuration
      this.cache.put(resName, doc);
      return doc;
    } catch (final JDEException e) {
      if (!(e instanceof ConfigurationException)) {
        throw new ConfigurationException(-135000, e);
      } else {
        throw (ConfigurationException) e;
      }
    }
  }

  /**
   * Returns a cached document if present. A store failure is swallowed and treated like a missing
   * resource, returning null so getConfig falls back to building from fragments. A resource that
   * exists but fails parsing or validation throws instead.
   */
  private Document searchForResource(final ConfigType type,
    final String resName) throws ConfigurationException {
    if (this.cache.contains(resName)) {
      return this.cache.get(resName);
    }

    InputStream resourceIs = null;

    // get resource
    try {
      resourceIs = this.resourceStore.getResource(resName);
    } catch (final JDEException e) {
    }
    if (resourceIs == null) {
      return null;
    }
    // parse resource

    try {
      // The parser is created with the type's schema, and errors reported through the handler are
      // thrown after parsing rather than aborting it at the first problem.
      final DocumentBuilder builder = XmlHelper.createParser(type,
        this.selectValidator(type).getSchema());
      final SchemaErrorHandler errors = new SchemaErrorHandler();
      builder.setErrorHandler(errors);

      final Document doc = builder.parse(resourceIs);
      if (!errors.isEmpty()) {
        throw errors.getValidationException();
      }
      // validate resource
      this.selectValidator(type).validate(resName, doc);

      // cache resource
      this.cache.put(resName, doc);

      return doc;
    } catch (final SAXException e) {
      throw new ConfigurationException(-135000, e);
    } catch (final IOException e2) {
      throw new ConfigurationException(-135000, e2);
    }
  }

  /**
   * Returns a new merger on every call. This matters because TabConfigMerger keeps the base
   * document in a field during merge, so reusing one instance would carry state between
   * configurations. An unhandled ConfigType fails with a RuntimeException rather than a
   * ConfigurationException.
   */
  private ConfigMerger selectMerger(final ConfigType type) {
    ConfigMerger merger;
    if (type == ConfigType.TAB) {
      merger = new TabConfigMerger();
    } else if (type == ConfigType.MNU) {
      merger = new MenuBarConfigMerger();
    } else if (type == ConfigType.NAV) {
      merger = new NavigatorConfigMerger();
    } else if (type == ConfigType.SSP) {
      merger = new SectionShortCutPanelMerger();
    } else if (type == ConfigType.APP) {
      merger = new ApplicationViewMerger();
    } else if (type == ConfigType.SEC) {
      merger = new SectionConfigMerger();
    } else {
      throw new RuntimeException("Unknown merger type: " + type);
    }
    return merger;
  }

  /**
   * Also returns a new instance each call. buildResource calls it twice, once for the schema and
   * once for validate, which is harmless because TabConfigValidator caches its schema URL in a
   * static field.
   */
  private ConfigValidator selectValidator(final ConfigType type) {
    ConfigValidator validator;
    if (type == ConfigType.TAB) {
      validator = new TabConfigValidator();
    } else if (type == ConfigType.MNU) {
      validator = new MenuBarValidator();
    } else if (type == ConfigType.NAV) {
      validator = new NavigatorConfigValidator();
    } else if (type == ConfigType.SSP) {
      validator = new SectionShortcutPanelConfigValidator();
    } else if (type == ConfigType.APP) {
      validator = new ApplicationViewValidator();
    } else if (type == ConfigType.SEC) {
      validator = new SectionPanelConfigValidator();
    } else {
      throw new RuntimeException("Unknown validator type: " + type);
    }
    return validator;
  }

  /**
   * One parser is reused for all fragments, but each fragment gets a fresh SchemaErrorHandler so
   * errors from one fragment are not reported against the next. The first fragment with schema
   * errors stops the loop.
   */
  private Collection<ConfigFragment> createFragments(final String confId,
    final List<String> fragmentResNames, final ConfigType type)
    throws ConfigurationException {
    final Collection<ConfigFragment> fragments = new ArrayList<ConfigFragment>(
      fragmentResNames.size());

    try {
      final DocumentBuilder builder = XmlHelper.createParser(type,
        this.selectValidator(type).getSchema());
      for (int i = 0; i < fragmentResNames.size(); i++) {

        final SchemaErrorHandler errors = new SchemaErrorHandler();
        builder.setErrorHandler(errors);
        final Document doc = builder.parse(this.resourceStore
          .getResource(fragmentResNames.get(i)));
        if (!errors.isEmpty()) {
          throw errors.getValidationException();
        }

        // Each fragment carries the shared configuration id and a component name taken from its
        // resource name. TabConfigMerger uses these to check that all ids match and to name
        // clashing components.
        fragments.add(new ConfigFragmentImpl(confId, ResourceNameHelper
          .extractAppComponentName(fragmentResNames.get(i)), doc));
      }
      return fragments;
    } catch (final SAXException e) {
      throw new ConfigurationException(-135000, e);
    } catch (final IOException e2) {
      throw new ConfigurationException(-135000, e2);
    } catch (final JDEException e3) {
      // Parser, I/O and store failures are all wrapped under the same -135000 code, keeping the
      // original exception as the cause.
      throw new ConfigurationException(-135000, e3);
    }
  }


  /**
   * A page belongs to the first section that records it; every later call for that page must name
   * the same section or a RuntimeException is thrown. For example, page P reached through tabs T1
   * and T2 of section S ends with section S and tabs T1, T2. Reaching P again through section S2
   * fails.
   */
  private void addAssociation(final Map<String, PageAssociationDetails> associations, final String sectionID,
    final String tabID, final String pageID) {


    PageAssociationDetails pageAssociation = associations.get(pageID);
    if (pageAssociation == null) {
      // create a new one
      pageAssociation = new PageAssociationDetails(sectionID);
      associations.put(pageID, pageAssociation);
    } else {
      // check we are not mapping the page to more than one section
      if (!pageAssociation.getSectionID().equals(sectionID)) {
        throw new RuntimeException(
          "Attempt to map page: "
            + pageID
            + " to multiple sections: "
            + pageAssociation.getSectionID()
            + ", "
            + sectionID
            + ". Check all section and tab configurations to ensure they are unique for the current application");
      }
    }
    pageAssociation.addTabID(tabID);

  }

  /**
   * Builds a page-to-tab-associations root carrying the application id, then one
   * page-to-tab-association element per page. Each holds page-id and section-id attributes and one
   * tab child per associated tab id. Page order follows HashMap iteration, not configuration
   * order.
   */
  private Document getPageAssociationsAsDocument(final Map<String, PageAssociationDetails> associations,
    final String appID)
    throws ConfigurationException {

    final DocumentBuilder docBuilder = XMLParserCache.getDocumentBuilder();

    final Document document = docBuilder.newDocument();

    // createElement is used rather than createElementNS, so the generated elements have no
    // namespace.
    final Element associationRootElem = document
      .createElement(TabConfigAccessImpl.PAGE_TAB_ROOT_ELEMENT);
    associationRootElem.setAttribute(TabConfigAccessImpl.APP_ID_ATTRIB, appID);
    document.appendChild(associationRootElem);

    Element associatedPageElem = null;

    final Map<String, PageAssociationDetails> pageMappingSet = associations;

    for (final Iterator<Map.Entry<String, PageAssociationDetails>> i = pageMappingSet
      .entrySet().iterator(); i.hasNext();) {
      final String pageID = i.next().getKey();

      if (pageID != null) {
        associatedPageElem = document
          .createElement(TabConfigAccessImpl.PAGE_TAB_ASSOCIATE_ELEMENT);

        associatedPageElem.setAttribute(TabConfigAccessImpl.PAGE_ID_ATTRIB,
          pageID);
        associatedPageElem
          .setAttribute(
            TabConfigAccessImpl.SECTION_ID_ATTRIB,
            pageMappingSet.get(pageID).getSectionID());

        final List<String> associatedTabList = pageMappingSet.get(pageID)
          .getTabIDs();
        // Tab children appear in the order addAssociation recorded them for the page.
        for (final String tabID : associatedTabList) {
          final Element associateTabElem = document
            .createElement(TabConfigAccessImpl.TAB_ELEMENT);
          associateTabElem.setAttribute(TabConfigAccessImpl.ID_ATTRIB, tabID);
          associatedPageElem.appendChild(associateTabElem);
        }
      }
      associationRootElem.appendChild(associatedPageElem);
    }

    return document;
  }

}
