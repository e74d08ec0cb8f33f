package norvora.util.common.util.xml;

import java.io.StringWriter;
import java.io.Writer;
import java.util.Properties;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Node;

/**
 * Utility class to serialize DOM nodes into text strings.
 * 
 * This approach will not escape HTML characters if the entities are
 * present as such in the DOM. This happens when the DOM has been obtained
 * from a document, by parsing.  This is the expected behaviour, and users
 * should avoid manually inserting escaped content as raw text nodes.
 * 
 * That is, use element.appendChild(dom.createTextNode("&lt;&"));
 * instead of element.setInnerHTML("&lt;&");
 */
public final class HTMLSerializer {

  /**
   * Supported serialization methods
   */
  public enum Method {
    XML("xml"),
    HTML("html"),
    /**
     * XHTML is serialized with the xml method, so empty elements come out in self-closing XML form
     * rather than HTML form.
     */
    XHTML("xml");

    /**
     * One Properties object is shared by every use of a constant. getProperties exposes it, so any
     * change affects all later serializations with that method.
     */
    private Properties properties;

    Method(String method) {
      properties = new Properties();
      properties.put("method", method);
      // No XML declaration, so the output can be embedded as a fragment.
      properties.put("omit-xml-declaration", "yes");
      properties.put("indent", "no");
      properties.put("encoding", "UTF-8");
      // This key lives in the Xalan namespace and pins line endings to "\n" regardless of platform
      // when Xalan is the processor.
      properties.put("{http://xml.apache.org/xalan}line-separator", "\n");
    }

    protected Properties getProperties() {
      return properties;
    }
  }

  /**
   * TransformerFactory is expensive to create, so share it.
   */
  private static TransformerFactory factory;

  /**
   * Do not allow default constructor to be invoked.
   */
  private HTMLSerializer() {
    // Do nothing
  }

  /**
   * Converts a DOM node into a String representation of html.
   * This method is a convenience shortcut for
   * {@link #toString(Node, Method)}
   * with {@link Method#HTML}.
   */
  public static String toString(Node node) throws Exception {
    return toString(node, Method.HTML);
  }

  /**
   * Converts a DOM node into a String.
   * @param node A DOM node.
   * @param method The serialization method.
   */
  public static String toString(Node node, Method method) throws Exception {
    StringWriter writer = new StringWriter();

    writeTo(node, writer, method);

    return writer.toString();
  }

  /**
   * Writes a DOM node to a java.io.Writer.
   * This method is a convenience shortcut for
   * {@link #writeTo(Node, Writer, Method)}
   * with {@link Method#HTML}.
   * @param node A DOM node.
   * @param output
   *          The Writer into which the serialized node will be written.
   */
  public static void writeTo(Node node, Writer output) throws Exception {
    writeTo(node, output, Method.HTML);
  }

  /**
   * Writes a DOM node to a java.io.Writer.
   * @param node A DOM node.
   * @param output
   *          The Writer into which the serialized node will be written.
   * @param method The serialization method.
   */
  public static void writeTo(Node node, Writer output, Method method)
      throws Exception {
    Transformer serializer;

    // Created lazily without locking, so concurrent first calls may each build a factory before
    // one of them is kept.
    if (factory == null) {
      factory = TransformerFactory.newInstance();
    }

    // A new Transformer is made on every call because Transformer instances are not thread-safe
    // and carry their own output properties.
    serializer = factory.newTransformer();
    serializer.setOutputProperties(method.getProperties());
    serializer.transform(new DOMSource(node), new StreamResult(output));
  }

}
