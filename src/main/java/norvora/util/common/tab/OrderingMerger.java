package norvora.util.common.tab;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The interface provides the signatures for the required subclass ordering mergers, it specifies
 * the abstraction layer that allows us to develop consistent architecture for all mergers.
 */
public interface OrderingMerger {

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
  Document mergeFragments(ConfigFragment... fragments)
    throws ConfigurationException;

  /**
   * This method will validate the position of 'New' in the parent node.
   *
   * @param result
   *          The document containing all of the merged fragments.
   */
  void ensureNewSubmenuPosition(Document result);

  /**
   * This method will validate that we do not have any unrequired attributes being applied to a source element. For
   * example, if a submenu exists on a tab with ID = users and now we wish to redefine this submenu
   * element in a merger tab element. we will not allow any attributes other than 'id'- if any others
   * exist, a duplicate definition error is recorded.
   *
   * @param sourceElement
   *          The source element to clone from in the target when merged.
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
  void validateSourceElement(Element sourceElement,
    ConfigFragment configFragment, String identifier, ConfigurationException errors);

  /**
   * This method is the starting point for the actual processing of the tab level data, and will be
   * the same for all mergers.
   *
   * @param source
   *          The source Element to merge into the target.
   * @param target
   *          The target Element to merge the source into.
   * @param configFragment
   *          ConfigFragment.
   * @return The merged DOM.
   * @throws ConfigurationException
   *           If validation fails or other error.
   */
  Document processLevel(Element source, Element target,
    ConfigFragment configFragment)
    throws ConfigurationException;

  /**
   * This method will provide the starting point for the merging of a specified element type.
   * The levels of abstraction between elements, will make it much easier for developers to
   * add or remove nodes types and update the isolated methods needed.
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
  Element mergeElement(Element sourceElement, Element targetParent,
    ConfigFragment configFragment)
    throws ConfigurationException;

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
  void appendToTargetDOM(Element sourceElement, Element targetParent)
    throws ConfigurationException;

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
  Element cloneElement(Element sourceElement, Element targetParent);

}
