package norvora.util.common.tab;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class used to merge various section configuration fragments into a single
 * configuration.
 */
public class SectionConfigMerger implements ConfigMerger {

  // Base document fragment for merge
  private Document baseDoc;

  @Override
  public ConfigType getType() {
    return ConfigType.SEC;
  }

  @Override
  public Document merge(ConfigFragment... fragments)
    throws ConfigurationException {

    // Source config fragments are ordered such that the last one is the
    // base doc; the others are merged into it from last to first.
    int baseIndex = fragments.length;
    // The last fragment is the base, and every other fragment is merged into that same Document
    // from second-last to first. For example, with four fragments, index 3 is the base and 2, 1, 0
    // are merged in that order. The returned document is the base fragment's own Document,
    // altered.
    ConfigFragment baseDocFrag = fragments[baseIndex - 1];
    baseDoc = fragments[baseIndex - 1].getFragment();

    int startingIndex = baseIndex - 2;

    // With a single fragment this loop never runs, and the base document is returned as it was
    // given.
    for (int i = startingIndex; i >= 0; i--) {

      // Check section ID is the same in both configs
      if (!fragments[i].getId().equals(fragments[baseIndex - 1].getId())) {
        // A fragment whose ID differs from the base fragment's ID stops the merge. Nodes already
        // copied from fragments merged earlier stay appended to the base document.
        throw new ConfigurationException(
          -135008,
          baseDocFrag.getId(),
          fragments[i].getId()
          );
      }

      if (baseIndex == i) {
        // Ignore base config for comparisons
        continue;
      } else {
        // Other XML (descriptor) document fragment as merged from.
        Document xmlDoc = fragments[i].getFragment();
        // The section check runs before anything from this fragment is copied. A rejected section
        // attribute therefore leaves none of this fragment's shortcut ref or tabs in the base.
        String xmlCompName = fragments[i].getComponentName();

        // Check section node does not contain 'title' or 'hide-tab-container'
        // attributes.
        checkSectionNode(
          fragments[i].getId(), xmlDoc, xmlCompName,
          baseDocFrag.getComponentName());

        // Check the shortcut panel fragment then add to sectionfile.
        checkShortCutPanelRefNode(
          this.baseDoc, fragments[i].getId(), xmlDoc, xmlCompName,
          baseDocFrag.getComponentName());

        // Add tabs to the document fragment
        addTabNode(xmlDoc, xmlCompName, baseDocFrag.getComponentName());
      }

    }

    return this.baseDoc;
  }

  /*
   * Checks if the shortcut panel has been defined in both config and
   * descriptor. If it has, throw an error, else add the node to the base doc.
   */
  private void checkShortCutPanelRefNode(Document baseFragment,
    String fragmentID, Document fragment, String fragCompName,
    String baseCompName) throws ConfigurationException {

    // Only the first shortcut-panel-ref of a fragment is copied. Because the base document grows
    // as fragments are merged, a second fragment carrying a ref also fails once one has been
    // appended.
    NodeList fragList = fragment.getElementsByTagNameNS(
      SectionPanelConstants.SEC_NAMESPACE,
      SectionPanelConstants.ELEM_SEC_SHORTCUT_PANEL_REF);

    // If ssp ref is define in the descriptor
    if (fragList.getLength() >= 1) {

      // Check if ssp ref is already defined in the base doc.
      // If it is then throw error.
      NodeList baseList = baseFragment.getElementsByTagNameNS(
        SectionPanelConstants.SEC_NAMESPACE,
        SectionPanelConstants.ELEM_SEC_SHORTCUT_PANEL_REF);
      if (baseList.getLength() >= 1) {
        throw new ConfigurationException(
          -136014, fragmentID,
          baseCompName, fragCompName);
      } else {
        // If it is not already defined in the base doc then
        // import then add to base doc
        Node importedNode = baseDoc.importNode(fragList.item(0), true);
        // importNode makes a deep copy owned by the base document, since DOM nodes cannot be
        // appended across documents. The copy goes under the root element.
        baseDoc.getDocumentElement().appendChild(importedNode);
      }
    }
  }

  /**
   * Adds each tab of the fragment to the base doc unless a tab with the
   * same ID is already defined there.
   *
   * @param fragment The current fragment to be merged
   * @param fragCompName The current component being merged
   * @param baseCompName The base componenet name
   */
  private void addTabNode(Document fragment, String fragCompName,
    String baseCompName) throws ConfigurationException {

    NodeList fragList = fragment.getElementsByTagNameNS(
      SectionPanelConstants.SEC_NAMESPACE,
      SectionPanelConstants.ELEM_TAB);

      // getElementsByTagNameNS returns a live list. Tabs appended in the loop below are therefore
      // compared against later tabs of the same fragment, and a repeated tab ID within one
      // fragment is added only once.
      NodeList baseList = baseDoc.getElementsByTagNameNS(
        SectionPanelConstants.SEC_NAMESPACE,
        SectionPanelConstants.ELEM_TAB);

      for(int i = 0; i < fragList.getLength(); i++) {

        boolean duplicateId = false;
        NamedNodeMap fragNodeMap = fragList.item(i).getAttributes();
        // Every tab in both documents must carry an id attribute. Without one, getNamedItem
        // returns null and getNodeValue throws NullPointerException.
        String fragId = (fragNodeMap.getNamedItem("id")).getNodeValue();

        for(int j = 0; j < baseList.getLength(); j++) {

          NamedNodeMap baseNodeMap = baseList.item(j).getAttributes();
          String baseId = (baseNodeMap.getNamedItem("id")).getNodeValue();

          if(fragId.equals(baseId)) {
            duplicateId = true;
          }
        }

        // If no tab with the same ID is in the base doc, import the node.
        if(!duplicateId) {
          Node importedNode = baseDoc.importNode(fragList.item(i), true);
          // The copied tab is appended under the base root element, whatever its parent was in the
          // fragment.
          baseDoc.getDocumentElement().appendChild(importedNode);
        }

      }
  }

  /*
  * Checks that the section element in the descriptor does not define the
  * title or hide-tab-container attributes. If it does, throw an error.
  */
  private void checkSectionNode(String fragmentID, Document fragment,
    String fragCompName, String baseCompName) throws ConfigurationException {

    // Get the section element in descriptor and how many attributes it has.
    // We are only concern about title and hide-tab attribs.
    Element fragSectionNode = fragment.getElementById(fragmentID);
    // getElementById finds the section only when its id attribute is typed as an ID attribute, for
    // example through the schema or setIdAttribute.
    NamedNodeMap fragNodeMap = fragSectionNode.getAttributes();

    // A section carrying only its id attribute skips both checks. A section with id and title has
    // two attributes and is rejected on the title.
    if (fragNodeMap.getLength() > 1) {

      // Check if attribute title been defined.
      if ((fragNodeMap.getNamedItem(SectionPanelConstants.ATT_TITLE)) != null) {
        throw new ConfigurationException(
          -136013, fragmentID,
          baseCompName, SectionPanelConstants.ATT_TITLE, fragmentID,
          fragCompName, "Section");
      }

      // Check if attribute hide-tab been defined.
      if ((fragNodeMap.getNamedItem(SectionPanelConstants.ATT_HIDE_TAB_CONTAINER)) != null) {
        throw new ConfigurationException(
          -136013, fragmentID,
          baseCompName, SectionPanelConstants.ATT_HIDE_TAB_CONTAINER, fragmentID,
          fragCompName, "Section");
      }

    }

  }


}
