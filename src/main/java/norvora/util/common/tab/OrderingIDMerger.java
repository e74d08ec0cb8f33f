package norvora.util.common.tab;

import java.util.HashSet;
import java.util.Set;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The class defines ordering fragments utility class which parses the different fragments ordered
 * in different priority and merge them into a single tab ordering configuration document. This
 * utility class merges the different fragments using the operations specified below.
 *
 * First, attempt to locate the node with an "id" attribute that matches the element in the supporting
 * ordering.
 *
 * 1.	If a matching element is not located within the currently merged document,
 *      then we will append the source cloned element to the end of the currently merging ordering.
 * 2.	If a matching element is located within the currently merged Ordering document:
 *    a.	If the matching element is not a submenu, an error is recorded and thrown.
 *    b.	If the matching element is a submenu then we do not merge the source nodes below
 *      this definition, we leave the original, and only check that the source defines
 *      no attributes other than the id.
 *
 * Thread safe - Not a thread safe class
 *
 */
public class OrderingIDMerger extends OrderingBaseMerger {

  /**
   * A set containing the list of loader class names included in the main document
   */
  private final Set<String> loaderClassNames = new HashSet<String>();

  /**
   * The ConfigurationException object represents all errors from the ordering merge that needs
   * to be fixed.
   */
  private ConfigurationException mergeErrors;

  /**
   * Merges the specified component fragments to produce a full menubar configuration document.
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

    // A fresh error holder per call means the instance keeps state during a merge and cannot run
    // two merges at once.
    mergeErrors = new ConfigurationException(-135000);

    // An empty array makes the index below -1 and throws ArrayIndexOutOfBoundsException.
    final int numFragments = fragments.length;

    // This will contain the merged documents that will form overall document
    // Starting with the last fragment the document will be mutated in the subsequent iterations
    Document result = fragments[numFragments - 1].getFragment();

    // Set up the list of loader registry class names from the top level one.
    try {
      // If selection fails, the set stays empty, and every loader met later is treated as new.
      addLoaderClassNames(result, loaderClassNames);
    } catch (final TransformerException e) {
      // Root level, do not include loader defs here
    }

    // The remaining fragments are merged in reverse order.
    final int startingIndex = numFragments - 2;

    // The last fragment is the base and is mutated in place. For example, with three fragments,
    // index 2 is the base, then 1 and then 0 are merged into it.
    for (int i = startingIndex; i >= 0; i--) {
      // processLevel returns the target's owner document, so result stays the same object
      // throughout.
      result = processLevel(fragments[i].getFragment().getDocumentElement(),
        result.getDocumentElement(), fragments[i]);
    }

    // Move the 'New' submenu into position
    ensureNewSubmenuPosition(result);

    // Errors that abort a merge are thrown from mergeElement directly. This throw carries the ones
    // only recorded, such as those from validateSourceElement.
    if (mergeErrors.hasConfigurationErrors()) {
      throw mergeErrors;
    }

    return result;
  }

  /**
   * This method will provide the tab type abstraction to provide the required level of strict
   * mapping. The ID based tab merging does not map in the same way that the RefID approach
   * does, so we override the mechanisms of this method to just match how we want our merger
   * to perform in the context of IDs.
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
    // A missing id reads as "", which routes the element to the final error branch. A fragment's
    // root element never arrives here, because processLevel starts at its children.
    final String sourceID = sourceElement.getAttribute("id");

    // The registry element itself is skipped. Its loader children are still visited by
    // processLevel and handled by the next branch.
    if ("loader-registry".equals(elemName)) {
      // Loader registry is ignored since we take an earlier node from the main menubar - do nothing
    } else if ("loader".equals(elemName)) {
      // Check if this is a class name we have encountered already
      final String className = sourceElement.getAttribute("class");

      // Loaders are de-duplicated by class name across all fragments. An empty class name is
      // recorded too, so only the first loader without one is taken.
      if (!loaderClassNames.contains(className)) {
        // Check if we have a loader registry in the main menubar
        final Node loaderElem = targetParent.getElementsByTagNameNS(
          MenuBarConstants.NAMESPACE, "loader-registry").item(
            0);

        // With no registry in the target, the whole source registry is imported with all its
        // children and placed as the first child.
        if (loaderElem == null) {
          // If we don't have a loader registry in the main menubar append the
          // registry rather than the loader element
          final Element loaderRegistry = (Element) targetParent.getOwnerDocument().importNode(
            sourceElement.getParentNode(), true);

          targetParent.insertBefore(loaderRegistry,
            targetParent.getFirstChild());
        } else {
          // If we do have a loader registry in the main menubar, then insert the loader element
          // rather than the loader registry.
          cloneElement(sourceElement, (Element) loaderElem);
        }

        // Add to the set of all encounetered class names
        loaderClassNames.add(className);
      }
    } else if (sourceID.length() > 0) {

      // The ID is pasted into an XPath literal. An ID containing an apostrophe makes the
      // expression invalid, and the resulting TransformerException skips the element. The "//"
      // path searches the whole target document, not just under targetParent.
      final String uniqueIDpath = "//*[@id='" + sourceID + "']";

      // If we found the id node within the menubar.
      try {
        final Node uniqueIDNode = XPathAPI.selectSingleNode(targetParent,
          uniqueIDpath);

        if (uniqueIDNode == null) {
          // if we do not have a match in the target, we want to append the DOM to the end of
          // our ordering list (targetParent)
          appendToTargetDOM(sourceElement, targetParent);
        } else {

          // If the ID attribute exists in the target we must check the elem type
          final String uniqueIDElemType = uniqueIDNode.getLocalName();

          // Only a submenu may be declared again. Any other element type with the same id aborts
          // the merge at once.
          if (!uniqueIDElemType.equals("submenu")) {
            mergeErrors.addConfigurationError(new ConfigurationException(
              -135037,
              configFragment.getComponentName(),
              configFragment.getId(), sourceElement.getLocalName(),
              sourceElement.getAttribute("id"),
              "submenu"));

            // This throws the accumulated exception, carrying every error recorded so far, not
            // just this one.
            throw mergeErrors;
          } else {
            // We do not merge the submenu nodes, we only check that no
            // attributes other than the id are defined.
            validateSourceElement(sourceElement, configFragment,
              "id", mergeErrors);
          }

        }
      } catch (final TransformerException e) {
        // if exception thrown when attempting to locate
        // the new node - continue to next element
      }

    } else {

      // an element without an ID cannot be merged, so record the error and stop.
      mergeErrors.addConfigurationError(new ConfigurationException(
        -135021,
        elemName, targetParent.getOwnerDocument().getDocumentElement().getAttribute(
          "id")));

      throw mergeErrors;
    }

    // Returning targetParent makes the source's children merge against the same target. The
    // absolute XPath lookups do not depend on level.
    return targetParent;
  }

  /**
   *
   * Mutates the top level DOM of the Fragments DOM Document.
   *
   * @param sourceElement
   *          Element to clone into the target DOM.
   * @param targetParent
   *          The target Parent to take the cloned element.
   */
  @Override
  public void appendToTargetDOM(final Element sourceElement, final Element targetParent) {

    String parentTargetPath = "";
    String parentSourceName = "";

    try {
      // A missing parent makes this call throw, which is caught here, leaving the name as "".
      parentSourceName = sourceElement.getParentNode().getLocalName();
    } catch (final Exception e) {
      // The source element may have no parent node.
    }

    // Children of a source submenu are placed under the target element that has the same id, found
    // anywhere in the document.
    if (parentSourceName.equals("submenu")) {
      // Source attribute values / attributes
      final String sourceIDValue = sourceElement.getParentNode().getAttributes().getNamedItem(
        "id").getNodeValue();

      parentTargetPath = "//*[@id='" + sourceIDValue + "']";

      try {
        final Node parentTargetNode = XPathAPI.selectSingleNode(targetParent,
          parentTargetPath);

        cloneElement(sourceElement, (Element) parentTargetNode);

      } catch (final TransformerException e) {
        // if exception thrown when attempting to locate
        // the new node - continue to next element
      }
    } else {
      // Generate and import a cloned copy of the source element into the target DOM
      cloneElement(sourceElement, targetParent);
    }

  }

}
