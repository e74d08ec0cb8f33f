package norvora.util.common.tab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Merges one or more Application View components into a single component.
 */
public class ApplicationViewMerger implements ConfigMerger {

  /** Namespace of the application configuration elements. */
  private static final String APP_CONFIG_NAMESPACE =
    "http://www.curamsoftware.com/norvora/util/client/application-config";

  /**
   * Set by every merge call and read by all helpers, so one instance should not run two merges at
   * once.
   */
  private Document baseDoc;

  @Override
  public ConfigType getType() {

    return ConfigType.APP;
  }

  @Override
  public Document merge(ConfigFragment... fragments)
    throws ConfigurationException {

    // The last fragment is the base and the rest are merged into it from the second-last down to
    // index 0. For [A, B, Base], B is merged before A. An empty array fails here with an index
    // error.
    int baseIndex = fragments.length;
    ConfigFragment baseDocFrag = fragments[baseIndex - 1];
    baseDoc = fragments[baseIndex - 1].getFragment();

    int startingIndex = baseIndex - 2;

    for (int i = startingIndex; i >= 0; i--) {

      // Every fragment must carry the same id as the base, otherwise -135008 is thrown.
      if (!fragments[i].getId().equals(fragments[baseIndex - 1].getId())) {
        throw new ConfigurationException(-135008, baseDocFrag.getId(),
          fragments[i].getId());
      }
      if (baseIndex != i){

        // The three checks run before any node of this fragment is added. A fragment that fails a
        // check therefore leaves nothing of itself in the base. Fragments merged earlier in the
        // loop stay merged.
        this.checkApplicationMenuNode(fragments[i].getId(),
          fragments[i].getFragment(), fragments[i].getComponentName(),
          baseDocFrag.getComponentName());

        this.checkApplicationNode(fragments[i].getId(),
          fragments[i].getFragment(), fragments[i].getComponentName(),
          baseDocFrag.getComponentName());

        // Throws an exception if the fragment contains an application-search
        // element while the base document has none.
        this.checkApplicationSearchNode(fragments[i].getId(),
          fragments[i].getFragment(), fragments[i].getComponentName());

        // The helpers compare against the base as earlier fragments have already changed it. A
        // second fragment declaring the same search-page type or a landing-page fails for that
        // reason.
        this.addSearchPageNode(fragments[i].getId(),
          fragments[i].getFragment(), fragments[i].getComponentName(),
          baseDocFrag.getComponentName());

        // This appends into the base's first application-search element, so the base must already
        // contain one.
        this.addFurtherOptionsLinkNode(fragments[i].getId(),
          fragments[i].getFragment(), fragments[i].getComponentName(),
          baseDocFrag.getComponentName());
        
        this.addSectionRefNode(
            fragments[i].getFragment(), fragments[i].getComponentName(),
            baseDocFrag.getComponentName());

        this.addBannerMenuNode(fragments[i].getId(),
          fragments[i].getFragment(), fragments[i].getComponentName(),
          baseDocFrag.getComponentName());

        this.addNavigationNode(fragments[i].getId(),
          fragments[i].getFragment(), fragments[i].getComponentName(),
          baseDocFrag.getComponentName());

        this.addLandingPageNode(fragments[i].getId(), fragments[i].getFragment(),
          fragments[i].getComponentName(), baseDocFrag.getComponentName());
        
        this.addTimeoutWarningNode(fragments[i].getId(), 
            fragments[i].getFragment(),
            fragments[i].getComponentName(), baseDocFrag.getComponentName());
    }   

    }

    // This is the document taken from the last fragment, with all merged nodes added to it.
    return baseDoc;

  }
  
  /**
   * Merges the section-ref elements of the fragment into the base document.
   * Section-ref elements whose id already exists in the base document are
   * skipped.
   * 
   * @param fragment
   * @param fragCompName
   * @param baseCompName
   * @throws ConfigurationException
   */
  private void addSectionRefNode(Document fragment, String fragCompName,
      String baseCompName) throws ConfigurationException {
    NodeList fragList;
    NodeList baseList;
    
    fragList = fragment.getElementsByTagNameNS(
        APP_CONFIG_NAMESPACE, "section-ref"); 
    // This NodeList is live, so section-refs appended below are compared against later entries
    // too. A fragment repeating an id keeps only the first.
    baseList = baseDoc.getElementsByTagNameNS(
        APP_CONFIG_NAMESPACE, "section-ref");
    
    for (int i = 0; i < fragList.getLength(); i++) {
      boolean duplicateId = false;
      
      NamedNodeMap fragNodeMap = fragList.item(i).getAttributes();
      // Every section-ref must have an id attribute, or getNamedItem returns null and this line
      // fails.
      String fragId = fragNodeMap.getNamedItem("id").getNodeValue();

      for (int j = 0; j < baseList.getLength(); j++) {
        NamedNodeMap baseNodeMap = baseList.item(j).getAttributes();
        String baseId = baseNodeMap.getNamedItem("id").getNodeValue();

        if (fragId.equals(baseId)) {
          duplicateId = true;
        }       
        
      }
      
      if (!duplicateId) {
        Node importedNode = baseDoc.importNode(fragList.item(i), true);
        // Section-refs go under the document root, not under the application element.
        baseDoc.getDocumentElement().appendChild(importedNode);
      }

      
    }   
    
    
  }
  
  
  /**
   * Throws a ConfigurationException if the fragment contains an
   * application-menu element.
   * @param fragmentID
   * @param fragment
   * @param fragCompName
   * @param baseCompName
   * @throws ConfigurationException
   */
  private void checkApplicationMenuNode(String fragmentID, Document fragment,
    String fragCompName, String baseCompName) throws ConfigurationException {

    NodeList applicationMenuFragNodes = fragment.getElementsByTagNameNS(
      APP_CONFIG_NAMESPACE, "application-menu");

    // Any application-menu in a fragment is rejected. Only the base may define it.
    if (applicationMenuFragNodes.getLength() >= 1) {

      throw new ConfigurationException(-136012, fragmentID, baseCompName,
        fragCompName);

    }
  }

  /**
   * Throws an error if the application node of the fragment has more than one
   * attribute and defines one of the attributes reserved for the base
   * application view.
   *
   * @param fragmentID
   * @param fragment
   * @param fragCompName
   * @param baseCompName
   * @throws ConfigurationException
   */
  private void checkApplicationNode(String fragmentID, Document fragment,
    String fragCompName, String baseCompName) throws ConfigurationException {

    // getElementById only finds elements whose id attribute the DOM knows as an ID type. Otherwise
    // it returns null and the next line fails.
    Element fragApplicationNode = fragment.getElementById(fragmentID);

    // With one attribute or fewer, nothing is checked. When more are present, the first reserved
    // attribute found, in the order below, is reported.
    NamedNodeMap fragNodeMap = fragApplicationNode.getAttributes();

    // Check if there are more than one attribute
    if (fragNodeMap.getLength() > 1) {

      // Check source does not have a title attribute
      if (fragNodeMap.getNamedItem("title") != null) {

        throw new ConfigurationException(-136013, fragmentID, baseCompName,
          "title", fragmentID, fragCompName, "Application View");
      }

      // Check source does not have a logo attribute
      if (fragNodeMap.getNamedItem("logo") != null) {

        throw new ConfigurationException(-136013, fragmentID, baseCompName,
          "logo", fragmentID, fragCompName, "Application View");
      }

      // Check source does not have a norvora-logo attribute
      if (fragNodeMap.getNamedItem("norvora-logo") != null) {

        throw new ConfigurationException(-136013, fragmentID, baseCompName,
          "norvora-logo", fragmentID, fragCompName, "Application View");
      }

      // Check source does not have a subtitle attribute
      if (fragNodeMap.getNamedItem("subtitle") != null) {

        throw new ConfigurationException(-136013, fragmentID, baseCompName,
          "subtitle", fragmentID, fragCompName, "Application View");
      }

      // Check source does not have a admin-description attribute
      if (fragNodeMap.getNamedItem("admin-description") != null) {

        throw new ConfigurationException(-136013, fragmentID, baseCompName,
          "admin-description", fragmentID, fragCompName, "Application View");
      }
      // Check source does not have a user-message attribute
      if (fragNodeMap.getNamedItem("user-message") != null) {

        throw new ConfigurationException(-136013, fragmentID, baseCompName,
          "user-message", fragmentID, fragCompName, "Application View");
      }
    }
  }

  /**
   *
   * This sub-routine is called to check for an error condition.
   * The method throws an exception if the source contains one
   * application-search element and the target contains none.
   *
   * @param fragmentID - Fragment Id
   * @param fragment - Source xml Doc
   * @param fragCompName - Source Component Name
   * @throws ConfigurationException - If the error condition is found.
   */
  private void checkApplicationSearchNode(final String fragmentID,
    final Document fragment, final String fragCompName)
    throws ConfigurationException {

    NodeList sourceFragList = fragment.getElementsByTagNameNS(
      APP_CONFIG_NAMESPACE, "application-search");
    NodeList targetFragList = baseDoc.getElementsByTagNameNS(
      APP_CONFIG_NAMESPACE, "application-search");

    // How many of each are there?
    int numberOfSourceApplicationSearchElems = sourceFragList.getLength();
    int numberOfTargetApplicationSearchElems = targetFragList.getLength();

    // Only a fragment with exactly one application-search is rejected, and only when the base has
    // none.
    if ((numberOfSourceApplicationSearchElems == 1)
      && (numberOfTargetApplicationSearchElems == 0)) {
      throw new ConfigurationException(-136008, "application-search",
        fragmentID, fragCompName);
    }
  }

  /**
   * Adds the search-page elements of the fragment to the search-pages element
   * of the base document. A search-page whose type already exists in the base
   * document is an error.
   *
   */
  private void addSearchPageNode(String fragmentID, Document fragment,
    String fragCompName, String baseCompName) throws ConfigurationException {

    NodeList fragList;
    NodeList baseList;

    fragList = fragment.getElementsByTagNameNS(
      APP_CONFIG_NAMESPACE, "search-page");
    baseList = baseDoc.getElementsByTagNameNS(
      APP_CONFIG_NAMESPACE, "search-page");

    for (int i = 0; i < fragList.getLength(); i++) {
      boolean duplicateTypeAttrValue = false;

      NamedNodeMap fragNodeMap = fragList.item(i).getAttributes();
      // Every search-page, in the fragment and in the base, must have a type attribute.
      String fragTypeAttrValue = fragNodeMap.getNamedItem("type").getNodeValue();

      for (int j = 0; j < baseList.getLength(); j++) {
        NamedNodeMap baseNodeMap = baseList.item(j).getAttributes();
        String baseTypeAttrValue = baseNodeMap.getNamedItem("type").getNodeValue();

        // We need to throw exception if the type values are the same
        if (fragTypeAttrValue.equals(baseTypeAttrValue)) {
          duplicateTypeAttrValue = true;
          break;
        }
      }

      if (duplicateTypeAttrValue) {
        throw new ConfigurationException(-136009, "type", "search-page",
          fragmentID, fragCompName, baseCompName);
      }

      Node importedNode = baseDoc.importNode(fragList.item(i), true);

      // Imported pages go into the base's first search-pages element, which must exist. The base
      // list is live, so a type repeated within one fragment is also rejected.
      baseDoc.getDocumentElement().getElementsByTagNameNS(
        APP_CONFIG_NAMESPACE, "search-pages").item(0).appendChild(
        importedNode);
    }
  }

  /**
   * Copies the further-options-link of the fragment into the
   * application-search element of the base document. It is an error if both
   * the fragment and the base document define one.
   *
   */
  private void addFurtherOptionsLinkNode(final String fragmentID,
    final Document fragment, final String fragCompName,
    final String baseCompName) throws ConfigurationException {

    // Pull out the further option link from both
    // the source and target XML fragments
    NodeList sourceFragList = fragment.getElementsByTagNameNS(
      APP_CONFIG_NAMESPACE, "further-options-link");
    NodeList targetFragList = baseDoc.getElementsByTagNameNS(
      APP_CONFIG_NAMESPACE, "further-options-link");

    // How many of each are there?
    int numberOfSourceFurtherOptionLinkElems = sourceFragList.getLength();
    int numberOfTargetFurtherOptionLinkElems = targetFragList.getLength();

    // At most one further-options-link may exist across the base and all fragments. The first
    // fragment to add one makes every later one fail.
    if ((numberOfSourceFurtherOptionLinkElems > 0)
      && (numberOfTargetFurtherOptionLinkElems > 0)) {
      throw new ConfigurationException(-136007, "further-options-link",
        fragmentID, fragCompName, baseCompName);
    }

    if (numberOfSourceFurtherOptionLinkElems > 0) {
      // Only the first link of the fragment is copied.
      Node importedNode = baseDoc.importNode(sourceFragList.item(0), true);

      baseDoc.getDocumentElement().getElementsByTagNameNS(
        APP_CONFIG_NAMESPACE, "application-search").item(0).appendChild(
        importedNode);
    }
  }

  /**
   * Merges the banner-menu elements of the fragment into the base document.
   * Menu items of a banner menu whose type already exists in the base are
   * appended to it; other banner menus are added to the application element.
   *
   */
  private void addBannerMenuNode(String fragmentID, Document fragment,
    String fragCompName, String baseCompName) throws ConfigurationException {

    // Keyed by type. Two banner-menus of the same type in one fragment leave only the last one.
    HashMap<String, Element> map = new HashMap<String, Element>();
    NodeList fragList = fragment.getElementsByTagNameNS(
      APP_CONFIG_NAMESPACE, "banner-menu");
    NodeList baseList = baseDoc.getElementsByTagNameNS(
      APP_CONFIG_NAMESPACE, "banner-menu");

    // store the fragment banner menu in a map
    for (int i = 0; i < fragList.getLength(); i++) {
      Element bannerMenuFrag = (Element) fragList.item(i);
      String fragType = bannerMenuFrag.getAttribute("type");
      // getAttribute returns an empty string when type is absent, so a missing type is rejected
      // here.
      if (fragType.length() == 0) {
        throw new ConfigurationException(-135010, fragmentID, "type");
      }
      map.put(fragType, bannerMenuFrag);
    }

    // check base type, if base type is same as fragment type
    // append the elements accordingly
    for (int j = 0; j < baseList.getLength(); j++) {
      Element baseBannerMenu = (Element) baseList.item(j);
      String baseType = baseBannerMenu.getAttribute("type");
      Element fragmentBannerMenu = map.get(baseType);
      if (fragmentBannerMenu != null) {
        // A fragment menu that matches a base type may carry only its type attribute. Anything
        // more gives -135034.
        if (fragmentBannerMenu.getAttributes().getLength() > 1) {
          throw new ConfigurationException(-135034, fragCompName, fragmentID,
            "banner-menu", baseType);
        }
        NodeList menuItemNodes = baseBannerMenu.getChildNodes();
        // get the list of ids that are in the base document
        ArrayList<String> existingIds = new ArrayList<String>();
        // A snapshot of the base item ids taken before any append. Items without an id add an
        // empty string. A fragment item without an id then collides with it and throws.
        for (int h = 0; h < menuItemNodes.getLength(); h++) {
          if(menuItemNodes.item(h) instanceof Element){
            Element menuItem = (Element) menuItemNodes.item(h);
            String id = menuItem.getAttribute("id");
            existingIds.add(id);
          }
        }

        // append the fragment items; an id already in the base is an error
        menuItemNodes = fragmentBannerMenu.getChildNodes();

        for (int g = 0; g < menuItemNodes.getLength(); g++) {
          if(menuItemNodes.item(g) instanceof Element){
            Element menuItem = (Element) menuItemNodes.item(g);
            String id = menuItem.getAttribute("id");
            // Duplicate ids within the fragment menu itself are not detected, because the list is
            // not updated after each append.
            if (existingIds.contains(id)) {
              throw new ConfigurationException(-135009, fragmentID, id);
            }
            Node importedNode = baseDoc.importNode(menuItem, true);
            baseBannerMenu.appendChild(importedNode);
          }
        }
        // Removed so that only banner-menus with no matching base type remain for the loop below.
        map.remove(baseType);
      }
    }

    // now map has the banner menu which are not in the base document
    // each key in the map is the type of the banner menu
    Iterator<String> iterator = map.keySet().iterator();
    // These are appended in HashMap iteration order, not in document order.
    while (iterator.hasNext()) {
      Element bannerMenu = map.get(iterator.next());
      Node importedNode = baseDoc.importNode(bannerMenu, true);
      NodeList application = baseDoc.getElementsByTagNameNS(
        APP_CONFIG_NAMESPACE, "application");
      // They are added to the first application element of the base.
      application.item(0).appendChild(importedNode);
    }
  }

  /**
   * This method adds <code>navigation</code> component nodes that are specified
   * in the supplementary component to the application element of the base
   * document. A navigation id already present in the base is an error.
   *
   * @param fragmentID component fragment ID
   * @param fragment fragment XML
   * @param fragCompName supplementary component name
   * @param baseCompName internal component name
   *
   * @throws ConfigurationException exception occurred while trying to process
   *           the base or supplementary component
   */
  private void addNavigationNode(String fragmentID, Document fragment,
    String fragCompName, String baseCompName) throws ConfigurationException {

    NodeList fragList;
    NodeList baseList;

    fragList = fragment.getElementsByTagNameNS(
      APP_CONFIG_NAMESPACE, "navigation");
    baseList = baseDoc.getElementsByTagNameNS(
      APP_CONFIG_NAMESPACE, "navigation");

    // A snapshot of the base ids. A navigation without an id counts as an empty string, and ids
    // repeated within one fragment are not caught.
    ArrayList<String> existingIdList = new ArrayList<String>();

    for (int i = 0; i < baseList.getLength(); i++) {
      Element e = (Element) baseList.item(i);
      existingIdList.add(e.getAttribute("id"));
    }

    for (int i = 0; i < fragList.getLength(); i++) {
      Element e = (Element) fragList.item(i);
      String id = e.getAttribute("id");

      if (existingIdList.contains(id)) {
        throw new ConfigurationException(-135009, fragmentID, id);
      }

      Node importedNode = baseDoc.importNode(fragList.item(i), true);

      NodeList application = baseDoc.getElementsByTagNameNS(
        APP_CONFIG_NAMESPACE, "application");

      // Navigation elements are added to the first application element, after anything already
      // there.
      application.item(0).appendChild(importedNode);

    }
  }

  /**
   * This method adds the <code>landing-page</code> node that is specified in
   * the supplementary component to the base document. The landing-page node
   * specified in a fragment is added to the base doc as long as the base does
   * not already contain a landing-page node and no other landing-page nodes
   * have been added from another fragment
   *
   * @param fragmentID component fragment ID
   * @param fragment fragment XML
   * @param fragCompName supplementary component name
   * @param baseCompName internal component name
   *
   * @throws ConfigurationException exception occurred while trying to process
   *           the base or supplementary component
   *
   */
  private void addLandingPageNode(String fragmentID, Document fragment,
    String fragCompName, String baseCompName) throws ConfigurationException {

    NodeList fragList;
    NodeList baseList;

    fragList = fragment.getElementsByTagNameNS(
      APP_CONFIG_NAMESPACE, "landing-page");
    baseList = baseDoc.getElementsByTagNameNS(
      APP_CONFIG_NAMESPACE, "landing-page");

    // With no landing-page in the base, a single one from the fragment is imported and more than
    // one gives -136016. Once the base has one, either its own or one added by an earlier
    // fragment, any fragment landing-page gives -136020.
    if (baseList.getLength() == 0) {
      if (fragList.getLength() == 1) {
        Node importedNode = baseDoc.importNode(fragList.item(0), true);

        NodeList application = baseDoc.getElementsByTagNameNS(
          APP_CONFIG_NAMESPACE, "application");

        application.item(0).appendChild(importedNode);
      } else if (fragList.getLength() > 1) {
        throw new ConfigurationException(-136016, fragmentID, "landing-page");
      }
    } else if (fragList.getLength() != 0) {
      throw new ConfigurationException(-136020, "landing-page", fragmentID);
    }

  }
  
  /**
   * This method adds the <code>timeout-warning</code> node that is specified
   * in the supplementary component to the base document. The timeout-warning
   * node specified in a fragment is added to the base doc as long as the base
   * does not already contain a timeout-warning node and no other
   * timeout-warning nodes have been added from another fragment
   *
   * @param fragmentID component fragment ID
   * @param fragment fragment XML
   * @param fragCompName supplementary component name
   * @param baseCompName internal component name
   *
   * @throws ConfigurationException exception occurred while trying to process
   *           the base or supplementary component
   *
   */
  private void addTimeoutWarningNode(String fragmentID, Document fragment,
    String fragCompName, String baseCompName) throws ConfigurationException {

    NodeList fragList;
    NodeList baseList;

    fragList = fragment.getElementsByTagNameNS(
      APP_CONFIG_NAMESPACE, "timeout-warning");
    baseList = baseDoc.getElementsByTagNameNS(
      APP_CONFIG_NAMESPACE, "timeout-warning");

    // This follows the same rule as landing-page. The base ends with at most one timeout-warning,
    // taken from the base or from the first fragment that supplies one.
    if (baseList.getLength() == 0) {
      if (fragList.getLength() == 1) {
        Node importedNode = baseDoc.importNode(fragList.item(0), true);

        NodeList application = baseDoc.getElementsByTagNameNS(
          APP_CONFIG_NAMESPACE, "application");

        application.item(0).appendChild(importedNode);
      } else if (fragList.getLength() > 1) {
        throw new ConfigurationException(-136016, fragmentID, "timeout-warning");
      }
    } else if (fragList.getLength() != 0) {
      throw new ConfigurationException(-136020, "timeout-warning", fragmentID);
    }

  }

}
