package norvora.util.common.tab;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Merges tab fragments. Exactly one fragment is the base, and the others may only add tab-refresh
 * onload and onsubmit entries to it.
 */
public class TabConfigMerger implements ConfigMerger {

  private static final String TAB_NAMESPACE = "http://www.curamsoftware.com/norvora/util/client/tab-config";

  private Document baseDoc;

  @Override
  public ConfigType getType() {
    return ConfigType.TAB;
  }

  @Override
  public Document merge(final ConfigFragment... fragments)
    throws ConfigurationException {

    boolean baseDocCheck = false;
    ConfigFragment baseDocFrag = null;
    int baseIndex = 0;

    // Iterate through the fragments to discover and catalogue the base doc.

    for (int j = 0; j < fragments.length; j++) {
      final Document fragment = fragments[j].getFragment();

      // A fragment is the base if it holds exactly one navigation, context, menu or smart-panel
      // element, or any page-param.
      if ((fragment.getElementsByTagNameNS(TAB_NAMESPACE, "navigation")
        .getLength() == 1)

          || (fragment.getElementsByTagNameNS(TAB_NAMESPACE, "context")
            .getLength() == 1)

          || (fragment.getElementsByTagNameNS(TAB_NAMESPACE, "menu")
            .getLength() == 1)

          || (fragment.getElementsByTagNameNS(TAB_NAMESPACE,
            "smart-panel").getLength() == 1)
          || (fragment.getElementsByTagNameNS(TAB_NAMESPACE,
            "page-param").getLength() > 0)) {

        // We have found a base doc check if we have already got, if so this is an error
        if (baseDocCheck) {
          // A second base candidate fails with -135004, naming both components.
          throw new ConfigurationException(-135004, fragments[j].getId(),
            fragments[j].getComponentName(), baseDocFrag.getComponentName());
        }

        this.baseDoc = fragments[j].getFragment();
        baseDocFrag = fragments[j];
        baseIndex = j;
        baseDocCheck = true;

      }

    }
    // Now check we did actually get a base doc
    if (!baseDocCheck) {

      if (baseDocFrag == null) {

        baseDocFrag = fragments[0];

      }
      throw new ConfigurationException(-135005, baseDocFrag.getId());
    }

    for (int i = 0; i < fragments.length; i++) {

      // Check that the ID of the base document matches the ID of ALL documents
      // that are unioned
      if (!fragments[i].getId().equals(fragments[baseIndex].getId())) {

        // Every fragment must share the base's id.
        throw new ConfigurationException(-135008, baseDocFrag.getId(),
          fragments[i].getId());

      }

      // skip the base document itself
      if ((baseIndex != i)) {

        // The base document does not contain a tab refresh tag but this fragment does, so
        // the fragment's one is added to the base
        final Node sourceRefreshNode = fragments[i].getFragment()
          .getElementsByTagNameNS(TAB_NAMESPACE, "tab-refresh").item(0);
        // If the base has no tab-refresh, this fragment's whole tab-refresh is copied in. After
        // that first copy, later fragments take the else branch, because the base now has one.
        if (baseDoc.getDocumentElement()
          .getElementsByTagNameNS(TAB_NAMESPACE, "tab-refresh")
          .item(0) == null && (sourceRefreshNode != null)) {


          final Element refreshNode = (Element) baseDoc.importNode(sourceRefreshNode, true);

          this.baseDoc.getDocumentElement().appendChild(refreshNode);
        }

        else {
          // Otherwise do the normal functionality
          // Onload
          this.addTabRefreshNodes(fragments[i].getFragment(), baseDocFrag.getId(), "onload");
          // Onsubmit
          this.addTabRefreshNodes(fragments[i].getFragment(), baseDocFrag.getId(), "onsubmit");
        }
      }
    }
    return this.baseDoc;
  }

  /**
   * Adds the tab refresh nodes to the base document if they are not already
   * present.
   *
   * @param fragment
   * @throws ConfigurationException
   */
  private void addTabRefreshNodes(final Document fragment, final String resourceName, final String type)
    throws ConfigurationException {
    // Check all refresh items of the fragment to ensure they aren't already
    // in the base document.
    // If not add the tab refresh nodes to the base document.
    final NodeList fragList = fragment.getElementsByTagNameNS(
      TAB_NAMESPACE, type);
    // This NodeList is live, so entries appended in this loop are also checked against later
    // entries of the same fragment.
    final NodeList baseList = this.baseDoc.getElementsByTagNameNS(
      TAB_NAMESPACE, type);

    for (int i = 0; i < fragList.getLength(); i++) {

      final NamedNodeMap fragNodeMap = fragList.item(i).getAttributes();

      // Every onload or onsubmit entry must carry a page-id. A page-id already in the base counts
      // as an override and fails with -135006.
      final String fragId = fragNodeMap.getNamedItem("page-id")
        .getNodeValue();
      for (int j = 0; j < baseList.getLength(); j++) {

        final NamedNodeMap baseNodeMap = baseList.item(j).getAttributes();
        final String baseId = baseNodeMap.getNamedItem("page-id").getNodeValue();
        if (fragId.equals(baseId)) {

          // erroring on override
          throw new ConfigurationException(-135006, resourceName, baseId);
        }
      }
      final Node importedNode = this.baseDoc.importNode(fragList.item(i), true);
      this.baseDoc.getDocumentElement()
        .getElementsByTagNameNS(TAB_NAMESPACE, "tab-refresh")
        .item(0).appendChild(importedNode);
    }
  }
}
