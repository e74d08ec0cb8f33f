package norvora.util.common.tab;

import static norvora.util.common.tab.MenuBarConstants.CLASS_ATTRIBUTE;
import static norvora.util.common.tab.MenuBarConstants.ID_ATTRIBUTE;
import static norvora.util.common.tab.MenuBarConstants.LOADER_ELEMENT;
import static norvora.util.common.tab.MenuBarConstants.LOADER_REGISTRY_ELEMENT;
import static norvora.util.common.tab.MenuBarConstants.PAGEID_ATTRIBUTE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Merger for the navigation configuration.
 */
public class NavigationIDMerger extends OrderingBaseMerger {

  /**
   * Stores the class names of the loaders we have already encountered.
   */
  private final Set<String> loaderClassNames;

  /**
   * This map stores the unique IDs for the <highlight> elements we have
   * encountered in merging. The ID for each element is the id attribute
   * of the item that this highlight element belongs to.
   */
  private final Map<String, ArrayList<String>> highlightPageIDs;

  /**
   * Stores any exceptions thrown during merging.
   */
  private ConfigurationException mergeErrors;

  /**
   * Constructor for the NavigationIDMerger class.
   */
  public NavigationIDMerger() {
    // These sets live as long as the instance and are not cleared between mergeFragments calls.
    loaderClassNames = new HashSet<String>();
    highlightPageIDs = new HashMap<String, ArrayList<String>>();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Document mergeFragments(ConfigFragment... fragments)
  throws ConfigurationException {
    // Most errors are collected across all fragments and thrown after the loop. An element with no
    // id is the exception and is thrown at once.
    mergeErrors
    = new ConfigurationException(-135000);

    int numFragments = fragments.length;
    // At least one fragment is required. The last fragment is the base that the others are merged
    // into.
    Document result = fragments[numFragments - 1].getFragment();

    try {
      // The base's loader classes are registered first, so the same loader found in lower
      // fragments is not added again.
      addLoaderClassNames(result, loaderClassNames);
    } catch (TransformerException te) {
      throw new ConfigurationException(
        -135000, te);
    }

    // Store the ID of the root element for naming
    String navConfigId = null;
    // Get the ID of the last navigation config fragment
    navConfigId = result.getDocumentElement().getAttribute(
      ID_ATTRIBUTE);

    // Now process the navigation configuration files based on their level
    // in the document hierarchy (we start with the lowest level)
    int startingIndex = numFragments - 2;
    // Fragments are merged from second-to-last down to index 0 into the accumulated result. With a
    // single fragment the loop does not run and the base is returned as is.
    for (int i = startingIndex; i >= 0; i--) {
      // Get the root element for this level...
      Element fragmentContents
      = fragments[i].getFragment().getDocumentElement();
      // ...and ensure the id for this tree matches the navConfigId
      if ((navConfigId == null)
        || !(navConfigId.equals(fragmentContents.getAttribute(ID_ATTRIBUTE)))) {

        // A root id mismatch is recorded, but that fragment is still merged.
        mergeErrors.addConfigurationError(new ConfigurationException(
          -135014, fragments[numFragments
            - 1].getComponentName(), fragments[i].getComponentName()));

      }

      result = processLevel(fragmentContents, result.getDocumentElement(),
        fragments[i]);

    }

    // Did we add any errors while merging?
    if (mergeErrors.hasConfigurationErrors()) {
      throw mergeErrors;
    }

    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Element mergeElement(Element sourceElement, Element targetParent,
    ConfigFragment configFragment) throws ConfigurationException {

    // Get the name of the sourceElement that we have been passed
    String elemName = sourceElement.getLocalName();
    // Do nothing if we have a nodes element as they are not displayed
    if (elemName.equals("nodes")) {
      // No copy is made for a nodes element. The target parent is returned unchanged.
      return targetParent;
    }

    // This is an empty string when the attribute is absent, which the length check below relies
    // on.
    String sourceID = sourceElement.getAttribute(ID_ATTRIBUTE);

    // Process the source element
    if (LOADER_REGISTRY_ELEMENT.equals(elemName)) {
      // Ignore the loader-registry because this gets aggregated via
      // 'OrderingBaseMerger.processLevel'

      // Process each individual highlight element
    } else if ("highlight".equals(elemName)) {
      // Highlights are deduplicated per page-id within the id of their parent element, so the same
      // page-id under two parents is kept for both.
      String pageId = sourceElement.getAttribute(PAGEID_ATTRIBUTE);
      String id = ((Element) sourceElement.getParentNode())
        .getAttribute(ID_ATTRIBUTE);

      ArrayList<String> pageIds = highlightPageIDs.get(id);
      // Create a list the first time we need it
      if (pageIds == null) {
        pageIds = new ArrayList<String>();
      }

      if (!pageIds.contains(pageId)) { // only one instance of
        // page-id in 'highlight' for each id attribute
        pageIds.add(pageId);
        // add list of page IDs to HashMap
        highlightPageIDs.put(id, pageIds);

        // generate XPath expression to locate ID
        String uniqueIDpath = "//*[@" + ID_ATTRIBUTE + "='"
        + id + "']";

        // The "//" path searches from the document root rather than from targetParent, and the
        // first element with the id receives the clone.
        try {
          // locate node in target
          Node uniqueIDNode = XPathAPI.selectSingleNode(targetParent,
            uniqueIDpath);
          // clone source node to target
          cloneElement(sourceElement, (Element)uniqueIDNode);
        } catch (TransformerException e) {
          throw new ConfigurationException(
            -135000, e);
        }

      }

      // Loader elements are aggregated by class name
    } else if (LOADER_ELEMENT.equals(elemName)) {

      // Loaders are deduplicated by class attribute across the base and all fragments.
      String className = sourceElement.getAttribute(CLASS_ATTRIBUTE);
      // If the loader element has not been seen yet then add it to the
      // loader-registry element of the target, importing the whole
      // loader-registry element if the target has none yet.
      if (!loaderClassNames.contains(className)) {
        // Only the first loader-registry in the target, matched by namespace, receives loaders.
        Node loaderElem
        = targetParent.getElementsByTagNameNS(
          "http://www.curamsoftware.com/norvora/util/client/navigation-config",
          LOADER_REGISTRY_ELEMENT).item(0);
        // If the target has no registry, the whole source loader-registry, with all its loaders,
        // is imported. It goes before the first nodes element, or is appended at the end if there
        // is none.
        if (loaderElem == null) {
          // Import the 'loader-registry' element
          Element loaderRegistry = (Element) targetParent.getOwnerDocument()
            .importNode(sourceElement.getParentNode(), true);
          targetParent.insertBefore(loaderRegistry,
            targetParent.getElementsByTagNameNS(
              "http://www.curamsoftware.com/norvora/util/client/navigation-config",
              "nodes").item(0));
        } else {
          // Add the loader to the existing registry
          cloneElement(sourceElement, (Element) loaderElem);
        }
        // The class is recorded on both branches, so later fragments skip it.
        loaderClassNames.add(className);
      }

    } else { // Process element as normal

      // If the element is anything but a 'highlight' element,
      // 'loader' element or 'loader-registry' element, it needs an ID
      if (sourceID.length() <= 0) {
        // Oops, we've got an element with no ID
        mergeErrors.addConfigurationError(new ConfigurationException(
          -135021, elemName,
          targetParent.getOwnerDocument().getDocumentElement().getAttribute(
            ID_ATTRIBUTE)));

        // Thrown immediately, carrying every error collected so far, rather than waiting for the
        // end of the merge.
        throw mergeErrors;
      }

      // generate XPath expression to locate ID
      String uniqueIDpath = "//*[@" + ID_ATTRIBUTE + "='"
      + sourceID + "']";

      // If an element with this id already exists anywhere in the target, the source is validated
      // against it instead of being appended.
      Node uniqueIDNode = null;
      try {

        // locate node in target
        uniqueIDNode = XPathAPI.selectSingleNode(targetParent, uniqueIDpath);

        // append a new element to target if not already present in target
        if (uniqueIDNode == null) {
          appendToTargetDOM(sourceElement, targetParent);
        } else { // check the sourceElement node is valid

          validateSourceElement(sourceElement, configFragment, ID_ATTRIBUTE,
            mergeErrors);
        }

      } catch (TransformerException te) {

        throw new ConfigurationException(
          -135000, te);
      }

    }

    return targetParent;
  }

  /**
   * This appends a node from the source Document to the
   * target Document.
   *
   * @param sourceElement
   *          The element to append to the target document.
   * @param targetParent
   *          The parent element to which the source element will
   *          be appending.
   * @throws ConfigurationException
   */
  @Override
  public void appendToTargetDOM(Element sourceElement, Element targetParent)
  throws ConfigurationException {
    // Path of the node in the target that receives the new node
    String parentTargetPath = "";
    // Stays empty if reading the parent fails, which sends the element to the nodes branch.
    String parentSourceName = "";

    try {
      parentSourceName = sourceElement.getParentNode().getLocalName();
    } catch (Exception e) {
      // do nothing
    }

    // Children of a navigation-group go under the target element that has the group's id.
    // Everything else goes under the first nc:nodes element.
    if (parentSourceName.equals("navigation-group")) {
      // To ensure that the source element is cloned to the correct
      // targetParentElement we have to get the VALUE of the id
      // attribute of the source Element so that we can use this
      // to generate a unique XPath expression for traversing the
      // targetParent DOM
      String sourceIDValue = sourceElement.getParentNode().getAttributes()
        .getNamedItem(ID_ATTRIBUTE).getNodeValue();

      // generate XPath expression to locate ID
      parentTargetPath = "//*[@" + ID_ATTRIBUTE + "='"
      + sourceIDValue + "']";

      try {
        // locate node in target
        Node parentTargetNode = XPathAPI.selectSingleNode(targetParent,
          parentTargetPath);
        // clone source node to target
        cloneElement(sourceElement, (Element)parentTargetNode);
      } catch (TransformerException te) {

        throw new ConfigurationException(
          -135000, te);
      }

    } else {
      // XPath expression to locate the nodes element
      String nodesElemPath = "//nc:nodes"; //$NON-NLS-1$

      // The nc prefix is resolved from the namespace declarations in scope at targetParent.
      try {
        // locate node in target
        Node nodesElem = XPathAPI.selectSingleNode(targetParent,
          nodesElemPath);
        // clone source node to target
        cloneElement(sourceElement, (Element)nodesElem);
      } catch (TransformerException te) {

        throw new ConfigurationException(
          -135000, te);
      }

    }
  }

}
