package norvora.util.common.tab;

import java.util.List;
import java.util.Set;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The class intends to include the common functionalities that tab ordering mergers
 * need and at the same time include a level of abstraction that provides the
 * developers the capablities to extend both DOM classes and Merging classes,
 * to create merger of any required uniqueness.
 */
public class OrderingBaseMerger implements OrderingMerger {

  /**
   * This method should be implemented by the subclass to provide the
   * functionality of merging the fragments passed in and processing the fragement.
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
    final Document doc = null;

    return doc;
  }

  /**
   * This method will validate the position of 'New' in the parent node. If a
   * "New" element exists and the second child of the root is not it, the
   * "New" element is moved before that second child.
   *
   * @param result
   *          The document containing all of the merged fragments.
   */
  @Override
  public void ensureNewSubmenuPosition(final Document result) {
    final String searchforNew = "New";

    // We do a case insensitive comparison against the "id" attribute of a
    // tab and if found, will move the tab into position.
    final String newSubmenuPath = "//*[translate(@id, " + "'"
      + "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + "', " + "'"
      + "abcdefghijklmnopqrstuvwxyz" + "'" + ") = "
      + "'" + searchforNew.toLowerCase() + "']";

    // XPath is one based.
    final String newSubmenuVerifyPath = "/*" + "/*[2]";

    try {
      final Node newSubmenu = XPathAPI.selectSingleNode(result,
        newSubmenuPath);

      if (newSubmenu != null) {
        final Node secondElem = XPathAPI.selectSingleNode(result,
          newSubmenuVerifyPath);
        // A second element without an id gives "", which does not equal "New", so the move goes
        // ahead.
        final Node idAttr = secondElem == null ? null
          : secondElem.getAttributes().getNamedItem("id");
        final String id = idAttr == null ? "" : idAttr.getNodeValue();

        // Nothing moves when the root has fewer than two child elements or when "New" is already
        // second. insertBefore detaches the node from its current parent first, so a nested match
        // is lifted to root level rather than copied.
        if (secondElem != null && !id.equalsIgnoreCase("New")) {
          result.getDocumentElement().insertBefore(newSubmenu, secondElem);
        }
      }

    } catch (final TransformerException e) {
      // A transformation exception thrown when attempting to locate
      // the new node.
    }

  }

  /**
   * This method is the starting point for the actual processing of the tab level (sub-menu)
   * data from all of the fragments.
   *
   * @param source
   *          The source Element to merge into the target.
   * @param target
   *          The target Element to merge the source into.
   * @param configFragment
   *          ConfigFragment
   *
   * @return The target element document.
   * @throws ConfigurationException
   *           If validation fails or other error.
   */
  @Override
  public Document processLevel(final Element source, final Element target,
    final ConfigFragment configFragment)
    throws ConfigurationException {

    // The list is taken from the source, which mergeElement reads but does not change, so
    // iteration is unaffected by edits to the target.
    final List<Element> childElements = XmlHelper.getAllChildElements(source);
    Element elem;

    // Merged the child elements from all the fragmens into target
    for (int i = 0; i < childElements.size(); i++) {
      // Each child is merged, and its own children are then merged against the element
      // mergeElement returns. The subclasses here return targetParent unchanged, so every level is
      // merged against the same target.
      elem = childElements.get(i);

      // Merge the element, then recurse to add any of the next levels of the DOM
      // using the element returned by the merge as the target.
      processLevel(elem, mergeElement(elem, target, configFragment), configFragment);
    }

    // This returns the target's own document, mutated in place, not a copy.
    return target.getOwnerDocument();
  }

  /**
   * This method will provide the starting point for the merging of a specified element type.
   * The levels of abstraction between elements, will make it much easier for developers to
   * add or remove nodes types and update the isolated methods needed; subclasses should
   * override this method.
   *
   * @param sourceElement
   *          The source Element to merge into the target.
   * @param targetParent
   *          The target Element to merge the source into.
   * @param configFragment
   *          ConfigFragment.
   * @return The merged DOM.
   * @throws ConfigurationException
   *           If validation fails or other error.
   */
  @Override
  public Element mergeElement(final Element sourceElement, final Element targetParent,
    final ConfigFragment configFragment)
    throws ConfigurationException {

    Element ret = sourceElement;

    return ret;
  }

  /**
   * Appends a cloned source element to a specified target parent element. Note:
   * This method is using the default cloneElement method which will import
   * the element WITHOUT any child nodes. This is the most desired functionality
   * for most functionality, however, if you wish to allow children you can write
   * an implementation of the clone child element
   *
   * @param sourceElement
   *          The source element to append to the target when merged.
   * @param targetParent
   *          The target parent element to receive the source.
   * @throws ConfigurationException
   *           If validation fails or other error.
   */
  @Override
  public void appendToTargetDOM(final Element sourceElement, final Element targetParent)
    throws ConfigurationException {
  }

  /**
   * Clones the given source element and appends it to a specified target parent
   * element. Note - the default will clone the Element, BUT, NOT the child nodes
   * underneath the source clone. This is the most desired functionality for most
   * functionality, however, if you wish to allow children you can write an
   * implementation of the clone child element.
   *
   * @param sourceElement
   *          The source element to clone in the target when merged.
   * @param targetParent
   *          The target parent element to receive the source.
   * @return The newly created Element
   */
  @Override
  public Element cloneElement(final Element sourceElement, final Element targetParent) {
    // A shallow import copies the element and its attributes but none of its children, and gives
    // the copy to the target document.
    final Element newElem = (Element) targetParent.getOwnerDocument().importNode(
      sourceElement, false);

    // Appending places merged elements after existing ones, in the order the fragments are
    // processed.
    targetParent.appendChild(newElem);

    return newElem;
  }

  /**
   * Validates that we do not have any unrequired attributes being applied to a source element. For
   * example, if a submenu exists on a tab with ID = users and now we wish to redefine this submenu
   * element in a merger tab element. we will not allow any attributes other than 'id'- if any others
   * exist with a value, a duplicate definition error is recorded.
   *
   * @param sourceElement
   *          The source element to clone in the target when merged.
   * @param configFragment
   *          ConfigFragment
   * @param identifier
   *          This attribute is the unique identifier that can be applied to an element, we do not
   *          validate against this attribute as / if it exists on the source, it SHOULD exist on the
   *          existing target, we check that no other attributes (not defined in the source) are defined
   *          here.
   * @param errors
   *          ConfigurationException to add any errors to
   *
   */
  @Override
  public void validateSourceElement(final Element sourceElement,
    final ConfigFragment configFragment, final String identifier, final ConfigurationException errors) {

    // We do not allow any other attributes to exist in the source now.
    final NamedNodeMap attributes = sourceElement.getAttributes();

    // The identifier is skipped, and attributes with an empty value are allowed. For example,
    // <submenu id="users" title="x"/> records -135034 once, because the method returns at the
    // first offending attribute.
    for (int j = 0; j < attributes.getLength(); j++) {
      final String attrName = attributes.item(j).getNodeName();

      // We do not validate the identifier attribute
      if (attrName.equals(identifier)) {
        // just continue.
      } else {
        // no other attributes are permitted, if so, record an error
        final String value = sourceElement.getAttribute(attrName);

        if (!value.equals("")) {
          errors.addConfigurationError(new ConfigurationException(
            -135034,
            configFragment.getComponentName(),
            configFragment.getId(), sourceElement.getLocalName(),
            sourceElement.getAttribute("id")));
          // should only show one of these errors
          return;
        }
      }
    }

  }

  /**
   * Adds the class of every loader declared in a document to a set of loader
   * class names. Empty class names are ignored.
   *
   * @param document
   *          The document declaring the loaders.
   * @param loaderClassNames
   *          The set that the class names are added to.
   * @throws TransformerException
   *           If the loader classes cannot be selected.
   */
  protected static void addLoaderClassNames(final Document document,
    final Set<String> loaderClassNames) throws TransformerException {

    // This selects the class attribute on every element, not only loaders. The Set drops repeats.
    final NodeList loaderClasses = XPathAPI.selectNodeList(document,
      "//*/@class");

    for (int j = 0; j < loaderClasses.getLength(); j++) {
      final String classDetails = loaderClasses.item(j).getNodeValue();

      if ((classDetails != null) && (classDetails.length() > 0)) {
        loaderClassNames.add(classDetails);
      }
    }
  }
}
