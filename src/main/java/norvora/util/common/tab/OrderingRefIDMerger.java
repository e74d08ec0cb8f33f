package norvora.util.common.tab;

import java.util.HashSet;
import java.util.Set;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * The class defines ordering fragments utility class which parses the different fragments ordered
 * in different priority and merge them into a single tab ordering configuration document. This
 * utility class merges the different fragments using the operations specified below.
 *
 * For a source element with an id and no ref-id, first attempt to locate the node with a ref-id
 * attribute that matches the ID value. If such a node exists, the attributes of the source
 * element are copied onto it and its ref-id is removed. This will mutate the main document.
 *
 * 1. If neither a matching ref-id nor a matching id attribute is located then we will append
 *    the source cloned element to the end of the currently merged ordering.
 * 2. If only a matching id attribute is located, the source element is not merged.
 *
 * A source element with only a ref-id is appended if no element with that ref-id exists yet.
 * If the input element contains both an id and a ref-id, or neither, an error is thrown.
 *
 * Thread safe - Not a thread safe class
 *
 */
public class OrderingRefIDMerger extends OrderingBaseMerger {

  // The set of loader class names included in the main document
  private final Set<String> loaderClassNames = new HashSet<String>();
  /**
   * This is reset at the start of each merge, so the instance is stateful and cannot run two
   * merges at once.
   */
  private ConfigurationException mergeErrors;

  /**
   * Merges the specified component fragments to produce a full menubar
   * configuration document.
   *
   * @param fragments
   *          The fragments (DOMs) to be merged.
   * @return The merged Document.
   * @throws ConfigurationException
   *           If resource not found or we fail to parse the resource.
   */
  @Override
  public Document mergeFragments(final ConfigFragment... fragments)
    throws ConfigurationException {

    // Just to ensure that the set is clean from previous executions
    loaderClassNames.clear();

    // One aggregate -135000 exception collects the errors of this merge.
    mergeErrors = new ConfigurationException(-135000);

    // This will contain the merged documents that will form overall document
    // Starting with the first fragment the document will be mutated in the subsequent iterations
    Document result = fragments[0].getFragment();

    // Set up the list of loader registry class names from the top level one.
    try {
      // If selection fails, the set stays empty, and every loader met later is treated as new.
      addLoaderClassNames(result, loaderClassNames);
    } catch (final TransformerException e) {
      // Root level, do not include loader defs here
    }

    // The remaining fragments are merged into the main one in order
    for (int i = 1; i < fragments.length; i++) {
      // Unlike the ID merger, the first fragment is the base, and the others are merged in
      // ascending order. result stays the same document object throughout.
      result = processLevel(fragments[i].getFragment().getDocumentElement(),
        result.getDocumentElement(), fragments[i]);
    }

    // Move the 'New' submenu into position
    ensureNewSubmenuPosition(result);

    // Errors that only get recorded are thrown here, such as extra attributes found by
    // validateSourceElement.
    if (mergeErrors.hasConfigurationErrors()) {
      throw mergeErrors;
    }

    return result;
  }

  /**
   * This method will provide the tab type abstraction to provide the required
   * level of strict mapping. The RefID based tab merging does not map in the same
   * way that the ID approach does, so we override the mechanisms of this method to
   * just match how we want our merger to perform in the context of RefIDs.
   *
   * @param sourceElement
   *          The source Element to merge into the target.
   * @param targetParent
   *          The target Element to merge the source into.
   * @param configFragment
   *          ConfigFragment.
   * @return The target parent element.
   * @throws ConfigurationException
   *           If validation fails or other error.
   */
  @Override
  public Element mergeElement(final Element sourceElement, final Element targetParent,
    final ConfigFragment configFragment)

    throws ConfigurationException {

    // Getting the element name and ID attribute of the source
    final String elemName = sourceElement.getLocalName();
    final String sourceID = sourceElement.getAttribute("id");
    // Missing attributes read as "". The branches below are: id only, ref-id only, and both or
    // neither (an error).
    final String sourceRefID = sourceElement.getAttribute("ref-id");

    // The registry element is skipped. Its loader children are still visited by processLevel.
    if ("loader-registry".equals(elemName)) {
      // Loader registry is ignored since we take an earlier node from the main menubar
    } else if ("loader".equals(elemName)) {

      // Check if this is a class name we have encountered already
      final String className = sourceElement.getAttribute("class");

      // New loader classes are cloned into the first registry of the target. Unlike the ID merger,
      // no registry is created here.
      if (!loaderClassNames.contains(className)) {
        // Find the loader registry in the main menubar
        final Node loaderElem = targetParent.getElementsByTagNameNS(
          MenuBarConstants.NAMESPACE, "loader-registry").item(
            0);

        cloneElement(sourceElement, (Element) loaderElem);

        // Add to the set of all encounetered class names
        loaderClassNames.add(className);
      }
    } else if ((sourceID.length() > 0) && (sourceRefID.length() == 0)) {
      // We only accept id or reference id, not both.
      // We will attempt to locate the node in the main document that refers to this 'id'.

      final String refIDpath = "//*[@ref-id='" + sourceID + "']";
      // The ref-id placeholder is looked up first. Only if none exists is an existing definition
      // with the same id checked.
      final String uniqueIDpath = "//*[@id='" + sourceID + "']";

      try {
        final Node refIDNode = XPathAPI.selectSingleNode(targetParent, refIDpath);

        // Only the first placeholder in document order is filled.
        if (refIDNode != null) {
          // We have found a 'Reference to' node for the source id,
          // so its attributes should be replaced.
          final Element targetElement = (Element) refIDNode;

          // Replace the attributes defined within the new node in the target.
          replaceAttributes(sourceElement, targetParent, targetElement);

        } else {

          // However, if we did not find the ref ID we will now attempt to
          // find the node with the ID attribute defined, this would be a
          // definition of the actual tab in the supporting document.
          try {
            // A definition that already has this id is kept as it is, and the source element is
            // ignored, although its children are still merged.
            final Node uniqueIDNode = XPathAPI.selectSingleNode(targetParent, uniqueIDpath);

            if (uniqueIDNode == null) {
              // If we can't find either attribute then we can just add it,
              // append it to the end of the list.
              appendToTargetDOM(sourceElement, targetParent);
            }
          } catch (final TransformerException e) {
            // if exception thrown when attempting to locate
            // the new node - continue to next element
          }
        }
      } catch (final TransformerException e) {
        // the node could not be located - continue to next element
      }
    } else {

      // An element with only a ref ID is added if it is not already present.
      if ((sourceID.length() == 0) && (sourceRefID.length() > 0)) {
        // check that we do not have any of the other attributes defined here.
        validateSourceElement(sourceElement, configFragment,
          "ref-id", mergeErrors);

        // An error from validateSourceElement does not stop the append below; it is thrown only at
        // the end of mergeFragments.
        final String sourceRefIDpath = "//*[@ref-id='" + sourceRefID + "']";

        // check if our merging ID has not already been included
        try {
          final Node existingRefID = XPathAPI.selectSingleNode(targetParent,
            sourceRefIDpath);

          // Only ref-id matches are checked. A target element whose id equals this ref-id does not
          // prevent the append.
          if (existingRefID == null) {
            // not included so can append it to the document
            appendToTargetDOM(sourceElement, targetParent);
          }
        } catch (final TransformerException e) {
          // if exception thrown when attempting to locate the new node -
          // continue to next element ie don't merge.
        }
      } else {
        // both IDs or neither exist, this is an error, we will record it and exit.
        mergeErrors.addConfigurationError(new ConfigurationException(
          -135021,
          elemName, targetParent.getOwnerDocument().getDocumentElement().getAttribute(
            "id")));
        // An element with both attributes, or with neither, aborts the merge, throwing every error
        // recorded so far.
        throw mergeErrors;
      }
    }
    // Returning targetParent keeps every level's lookups anchored on the same target root.
    return targetParent;
  }

  /**
   * Adds the source element to the target parent node. If the source parent is a submenu, the
   * element is added to the matching submenu in the target.
   *
   * @param sourceElement
   *          Element to clone into the target DOM.
   * @param targetParent
   *          The target Parent to take the cloned element.
   */
  @Override
  public void appendToTargetDOM(final Element sourceElement, final Element targetParent) {

    String parentTargetPath = "";
    final String parentSourceName = sourceElement.getParentNode().getLocalName();

    if (parentSourceName.equals("submenu")) {
      // Source attribute values / attributes
      final String sourceIDValue = ((Element) sourceElement.getParentNode()).getAttribute(
        "id");

      // If we don't have an ID value for our targets parent (ie, received from supporting document)
      // then we match against its ref-id value instead.
      if (sourceIDValue.length() == 0) {
        // Source attribute values / attributes
        final String sourceREFIDValue = sourceElement.getParentNode().getAttributes().getNamedItem(
          "ref-id").getNodeValue();

        parentTargetPath = "//*[@id='"
          + sourceREFIDValue + "']"
          + "|//*[@ref-id='"
          + sourceREFIDValue + "']";
      } else { // Create path based upon both REF-ID and ID attributes.

        parentTargetPath = "//*[@id='"
          + sourceIDValue + "']"
          + "|//*[@ref-id='"
          + sourceIDValue + "']";
      }

      try {
        final Node parentTargetNode = XPathAPI.selectSingleNode(targetParent,
          parentTargetPath);

        cloneElement(sourceElement, (Element) parentTargetNode);

      } catch (final TransformerException e) {
        // if exception thrown whilst attempting to locate
        // the new node - don't add it, continue to next node
      }
    } else {

      // Generate and import a cloned copy of the source element into the target DOM.
      cloneElement(sourceElement, targetParent);
    }

  }

  /**
   *
   * Replace the attributes defined within the new node in the target
   * When we want to replace the attributes in the target by that of the cloned source
   * element, we want to make sure that we do not retain any node. If we simply append
   * the source, we will retain nodes from the source, however, this code makes sure
   * we maintain the ref IDs whilst avoiding the maintentance of 'nodes'.
   *
   * NOTE - PLEASE DON'T CHANGE THE get/set/add/replace attributes within this method.
   *
   */
  private void replaceAttributes(final Element sourceElement,
    final Element targetParent, final Element targetElement) {

    // If we have the REF-ID attribute, then we will now want to
    // REPLACE the attributes in the target by that of the source cloned element.
    // We want to make sure that we do not retain any node.
    // If we simply append the source, we will retain nodes from the source
    // as well as the fact that we cannot edit attributes elegantly within the DOM
    final Element newSourceElement = (Element) targetParent.getOwnerDocument().importNode(
      sourceElement, false);

    // Remove ref-ID of of the target element.
    targetElement.removeAttribute("ref-id");

    // add all of the source attributes to the target
    final NamedNodeMap attributes = newSourceElement.getAttributes();

    // This iterates the detached copy's attributes, so setting attributes on the target does not
    // disturb the map being walked. Source values overwrite same-named attributes; target
    // attributes and children not in the source are kept. For example, <tab ref-id="users"
    // title="A"/> merged with <tab id="users" title="B"/> becomes <tab id="users" title="B"/>.
    for (int j = 0; j < attributes.getLength(); j++) {
      final String attrName = attributes.item(j).getNodeName();
      final String attrValue = attributes.item(j).getNodeValue();

      // setAttribute is the non-namespace form, so attributes are copied by qualified name only.
      targetElement.setAttribute(attrName, attrValue);
    }
  }
}
