package norvora.common.util.xml.dom;

import norvora.common.util.xml.dom.input.DOMBuilder;
import norvora.common.util.xml.dom.output.DOMOutputter;

import java.io.StringWriter;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.dom4j.Branch;

/**
 * Represents a set of utility methods for the rest of the DOM
 * implementation.
 *
 */
public final class DOMUtils {

  /**
   * Static methods only, so no instances are created.
   */
  private DOMUtils() {
  }

  /**
   * Converts an Norvora DOM document into a W3C DOM document.
   *
   * @param doc
   *        the document to convert
   *
   * @return the converted document
   *
   * @throws Exception
   */
  public static org.w3c.dom.Document convertDocumentToW3C(Document doc)
    throws Exception {

    return new DOMOutputter().output(doc);
  }

  /**
   * Converts a W3C DOM document into a Norvora DOM document.
   *
   * @param doc
   *        the document to convert
   *
   * @return the converted document
   *
   * @throws Exception
   */
  public static Document convertDocumentToDOM(org.w3c.dom.Document doc)
    throws Exception {
    return new DOMBuilder().build(doc);
  }

  /**
   * Converts a W3C DOM node to a Norvora DOM object representing the given type
   * of node.
   *
   * @param node
   *        the node to convert.
   *
   * @return Norvora DOM object defining the data structure for the given type of
   *         node.
   */
  public static Content convertNodeToDOM(org.w3c.dom.Node node) {
    // A new builder is created per call, so calls share no builder state.
    return new DOMBuilder().build(node);
  }

  /**
   * This utility method converts a W3C DOM document fragment into Norvora DOM
   * document fragment.
   *
   * @param node
   *        to convert to a document.
   * @return the converted document fragment.
   * @throws Exception
   */
  public static DocumentFragment convertFragmentToDOM(
    org.w3c.dom.DocumentFragment node) throws Exception {

    // The builder must return an Element for a fragment. Any other Branch throws
    // ClassCastException on the cast below.
    final Branch destinationNode = new DOMBuilder().buildDom4jBranch(node);
    return new DocumentFragment((org.dom4j.Element)destinationNode);
  }

  /**
   * Parses a document to its String representation.
   *
   * @param doc
   *        the document whose string represntation is required.
   *
   * @return String representation of the given document.
   *
   * @throws Exception
   */
  public static String parseDocumentToString(org.w3c.dom.Document doc)
    throws Exception {
    return parseNodeToString(doc);
  }

  /**
   * Parse a W3C DOM node to its String representation.
   *
   * @param node
   *        the node whose string represntation is required.
   *
   * @return String representation of the given node.
   *
   * @throws Exception
   */
  public static String parseNodeToString(org.w3c.dom.Node node)
    throws Exception {

    DOMSource dom = new DOMSource(node);
    // A Transformer built without a stylesheet copies its source unchanged, so this just
    // serialises the node. A new factory is looked up on every call.
    Transformer transformer = TransformerFactory.newInstance().newTransformer();
    StringWriter xml = new StringWriter();
    transformer.transform(dom, new StreamResult(xml));

    return xml.toString();
  }

  /**
   * Utility method to convert a rogue dom4j node (i.e. one that resulted from
   * using the underlying dom4j API directly) into a
   * norvora.common.util.xml.dom.* representation of the node. The resulting node
   * must be of one of the following type:
   * <ul>
   * <li>Element</li>
   * <li>Attribute</li>
   * <li>Text</li>
   * <li>Comment</li>
   * <li>Namespace</li>
   * <li>ProcessingInstruction</li>
   * </ul>
   *
   * @param node
   *        The dom4j node type to be converted.
   * @return The Norvora DOM object type, otherwise <b>null</b> if the object
   *         could not be converted.
   */
  public static Content convertDom4jNodeToDOM(org.dom4j.Node node) {

    // Checks run in this order. Any node not matching one of the types below, including null, a
    // Document or a DocumentType, gives null, so callers must check the result.
    if (node instanceof org.dom4j.Element) {
      return new Element((org.dom4j.Element)node);
    }
    if (node instanceof org.dom4j.Attribute) {
      return new Attribute((org.dom4j.Attribute)node);
    }
    if (node instanceof org.dom4j.Text) {
      return new Text((org.dom4j.Text)node);
    }
    if (node instanceof org.dom4j.Comment) {
      return new Comment((org.dom4j.Comment)node);
    }
    if (node instanceof org.dom4j.Namespace) {
      return new Namespace((org.dom4j.Namespace)node);
    }
    if (node instanceof org.dom4j.ProcessingInstruction) {
      return new ProcessingInstruction(
        (org.dom4j.ProcessingInstruction)node);
    }

    return null;
  }

}
