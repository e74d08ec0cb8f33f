package norvora.common.util.xml.dom;

import norvora.common.util.xml.dom.filter.Filter;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.CDATA;

/**
 * Provides a superclass for other content classes which
 * wrap and expose the dom4j XML classes. Maintains consistent
 * inheritance hierarchy.
 *
 * All classes and interfaces in this package have been defined to preserve
 * backward compatibility of the Norvora specific implementation of DOM.
 * This implementation is built on top of the dom4j APIs.
 *
 *
 * This class does not implement the DOM version 2 specification.
 *
 * DOM Level 1 specification can be found at http://www.w3.org/TR/1998/REC-DOM-Level-1-19981001/
 *
 *
 *
 */
public abstract class Content implements DomWrapper {

  /**
   * Returns <code>null</code> by default; subclasses return their wrapped
   * node.
   *
   * {@inheritDoc}
   */
  @Override
  public org.dom4j.Node getNodeObject() {
    // Subclasses override this. Code that calls it on the base type must handle null.
    return null;
  }

  /**
   * Converts a list of DOM4J content nodes into a list containing the
   * equivalent norvora.common.util.xml.dom.Content instances. The list of
   * returned instances is mutable and changing it's contents will not affect
   * its original list.
   *
   * @param contentList
   *        List of DOM4J content instances.
   *
   * @return List of Content instances corresponding to the DOM4J nodes.
   */
  public List<Content> getContent(List<org.dom4j.Node> contentList) {

    // A new list is built, so adding to or removing from the result leaves the dom4j content list
    // unchanged.
    List<Content> content = new ArrayList();

    for (org.dom4j.Node node : contentList) {

      // Only the eight node types below are mapped. Any other type throws, and a single such node
      // aborts the whole conversion.
      switch (node.getNodeType()) {

        case org.dom4j.Node.ELEMENT_NODE:
          content.add(new Element((org.dom4j.Element)node));
          break;
        case org.dom4j.Node.ATTRIBUTE_NODE:
          content.add(new Attribute((org.dom4j.Attribute)node));
          break;
        case org.dom4j.Node.TEXT_NODE:
          content.add(new Text((org.dom4j.Text)node));
          break;
        case org.dom4j.Node.CDATA_SECTION_NODE:
          content.add(new CData((org.dom4j.CDATA)node));
          break;
        case org.dom4j.Node.COMMENT_NODE:
          content.add(new Comment((org.dom4j.Comment)node));
          break;
        case org.dom4j.Node.NAMESPACE_NODE:
          content.add(new Namespace((org.dom4j.Namespace)node));
          break;
        case org.dom4j.Node.PROCESSING_INSTRUCTION_NODE:
          content.add(new ProcessingInstruction(
            (org.dom4j.ProcessingInstruction)node));
          break;
        case org.dom4j.Node.DOCUMENT_TYPE_NODE:
          content.add(new DocType((org.dom4j.DocumentType)node));
          break;
        default:
          // The exception message carries the node XML so the unexpected node can be identified.
          throw new RuntimeException(
            "Unknown content type: " + node.asXML());
      }
    }

    return content;
  }

  /**
   * Converts a list of DOM4J content nodes into a list containing the
   * equivalent norvora.common.util.xml.dom.Content instances and applies
   * the specified filter to the list.
   *
   * The list of returned instances is mutable and changing it's contents will
   * not affect its original list.
   *
   * @param contentList
   *        List of DOM4J content instances.
   * @param filter
   *        The filter to apply to the list.
   *
   * @return List of filtered Content instances corresponding to the DOM4J nodes.
   */
  public List<?> getContent(List<org.dom4j.Node> contentList,
    Filter filter) {

    List<Content> content = getContent(contentList);
    // Every node is converted before filtering, so an unmapped node type throws even if the filter
    // would have dropped it.
    return filter.filter(content);
  }

  /**
   * Deep clone a list of dom4j content nodes. This should be used in preference
   * to explicitly cloning the target Norvora content nodes, which itself would
   * then have to clone the associated dom4j content nodes in order to retain
   * the clear separation between dom4j and Norvora DOM implementation.
   *
   * @param contentList
   *        List of dom4j content instances.
   *
   * @return List of cloned Norvora content nodes.
   */
  public List<Content> cloneContent(List<org.dom4j.Node> contentList) {

    // Each result wraps a fresh dom4j copy, so the returned nodes can be changed or re-added
    // without touching the source list.
    List<Content> content = new ArrayList();

    for (org.dom4j.Node cNode : contentList) {

      if (cNode instanceof org.dom4j.Attribute) {
        content.add(new Attribute((org.dom4j.Attribute)cNode.clone()));
      } else if (cNode instanceof org.dom4j.Element) {
        // Elements use createCopy, which makes a deep copy detached from any parent or document,
        // so the copy can be added elsewhere.
        content.add(new Element(((org.dom4j.Element)cNode).createCopy()));
      } else if (cNode instanceof org.dom4j.Comment) {
        content.add(new Comment((org.dom4j.Comment)cNode.clone()));
      } else if (cNode instanceof org.dom4j.Text) {
        content.add(new Text((org.dom4j.Text)cNode.clone()));
      } else if (cNode instanceof org.dom4j.ProcessingInstruction) {
        content.add(new ProcessingInstruction(
          (org.dom4j.ProcessingInstruction)cNode.clone()));
      } else if (cNode instanceof org.dom4j.Namespace) {
        content.add(new Namespace((org.dom4j.Namespace)cNode.clone()));
      } else if (cNode instanceof CDATA) {
        content.add(new CData((org.dom4j.CDATA)cNode.clone()));
      } else {
        // DocumentType nodes are not handled in this branch chain and reach this exception.
        throw new RuntimeException("Unknown content type: " + cNode.asXML());
      }
    }

    return content;
  }

  /**
   * Subclasses override this method so that different contents return
   * appropriate objects. The default does nothing and returns
   * <code>null</code>.
   *
   * {@inheritDoc}
   */
  @Override
  public Content detach() {
    // Subclasses that cannot detach inherit this and return null.
    return null;
  }

  /**
   * Returns the parent element.
   *
   * This method is overridden by subclasses.
   *
   * @return the parent of this content or <code>null<code> if this content has no parent.
   *
   * @see norvora.common.util.xml.dom.DomWrapper#getParentElement()
   */
  @Override
  public Element getParentElement() {
    return null;
  }
}
