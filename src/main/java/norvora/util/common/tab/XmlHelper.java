package norvora.util.common.tab;

import norvora.util.common.util.xml.HTMLSerializer;
import norvora.util.resources.XMLParserCache;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Various XML-related helper methods, dealing with both reading and writing XML
 * data.
 * 
 * 
 */
public final class XmlHelper {

  /**
   * This is the charset name passed to OutputStreamWriter when serializing.
   */
  private static final String kUTF8 = "UTF-8";

  /**
   * Per-thread cache of XML document builders, keyed by their schema URL.
   */
  private static ThreadLocal<HashMap<String, DocumentBuilder>> docBuilderMap = new ThreadLocal<HashMap<String, DocumentBuilder>>() {

    @Override
    protected HashMap<String, DocumentBuilder> initialValue() {

      // Each thread starts with an empty map, so the first createParser call on a thread builds
      // its own parser for each schema. DocumentBuilder instances are not guaranteed to be
      // thread-safe, so they are never shared across threads.
      return new HashMap<String, DocumentBuilder>();
    }

  };

  /**
   * Do not allow instantiation
   */
  private XmlHelper() {

  }

  /**
   * Creates a byte array representation of the specified Document encoded in
   * UTF-8.
   * 
   * @param doc
   *          the Document to serialize
   * @return the bytes of the serialized Document
   * @throws ConfigurationException
   */
  public static byte[] serialize(Document doc) throws ConfigurationException,
      IOException {

    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Writer wout = null;

    wout = new OutputStreamWriter(out, kUTF8);

    try {

      HTMLSerializer.writeTo(doc, wout, HTMLSerializer.Method.XML);
      // OutputStreamWriter buffers encoded characters. Without this flush, toByteArray could miss
      // the tail of the document.
      wout.flush();

      out.flush();

      // The byte array is taken before the finally block closes the streams. Serializer failures
      // become ConfigurationException, but an IOException from close() propagates unchanged.
      return out.toByteArray();

    } catch (final Exception e) {
      throw new ConfigurationException(-135000, e);
    } finally {
      wout.close();
      out.close();
    }

  }

  /**
   * Parsers are cached per thread and keyed by the schema URL string. Repeated calls on one thread
   * return the same instance, which must not be handed to another thread.
   */
  public static DocumentBuilder createParser(ConfigType type, URL schemaUrl)
      throws ConfigurationException {

    // Get the cached builder for this schema. Create a new one if necessary.
    final String JAXP_SCHEMA_LANGUAGE = "http://java.sun.com/xml/jaxp/properties/schemaLanguage";
    final String W3C_XML_SCHEMA = "http://www.w3.org/2001/XMLSchema";
    final String JAXP_SCHEMA_SOURCE = "http://java.sun.com/xml/jaxp/properties/schemaSource";
    String schemaUrlStr = schemaUrl.toString();

    HashMap<String, DocumentBuilder> docBuilderMapThreadLocal = getDocBuilderMap();
    // A cache hit skips all factory configuration below, so later changes to these settings never
    // reach already cached parsers.
    if (docBuilderMapThreadLocal.containsKey(schemaUrlStr)) {
      DocumentBuilder parser = (DocumentBuilder) docBuilderMapThreadLocal.get(schemaUrlStr);
      return parser;
    }

    DocumentBuilderFactory factory = XMLParserCache.getDocBuilderFactory();

    // Turn namespace handling on
    factory.setNamespaceAware(true);

    // Set parser to validate
    factory.setValidating(true);
    try {
      // The schema language is set before the source because JAXP requires schemaLanguage before
      // schemaSource. An IllegalArgumentException means the parser does not support the attribute.
      factory.setAttribute(JAXP_SCHEMA_LANGUAGE, W3C_XML_SCHEMA);
      factory.setAttribute(JAXP_SCHEMA_SOURCE, schemaUrlStr);
      DocumentBuilder parser = factory.newDocumentBuilder();
      // Only a successfully built parser is cached, so a failure here is retried on the next call.
      docBuilderMapThreadLocal.put(schemaUrlStr, parser);
      return parser;

    } catch (IllegalArgumentException e) {
      throw new ConfigurationException(-135000, e);
    } catch (ParserConfigurationException e) {
      throw new ConfigurationException(-135000, e);
    }

  }

  /**
   * Getter for per-thread cached document builders
   */
  public static HashMap<String, DocumentBuilder> getDocBuilderMap() {
    // Returns the live map of the calling thread. Changes to it affect later createParser calls on
    // that thread only.
    HashMap<String, DocumentBuilder> ret = (HashMap<String, DocumentBuilder>) docBuilderMap.get();
    return ret;
  }

  /**
   * Returns a list of all direct child elements of the specified parent
   * element. Indirect children are not included.
   * 
   * @param parentElem
   *          the parent element
   * @return the direct child elements
   */
  public static List<Element> getAllChildElements(Element parentElem) {

    return getChildElements(parentElem, null);
  }

  /**
   * Returns a list of direct child elements matching the specified tag name for
   * the specified parent element. Indirect children are not included.
   * 
   * @param parentElem
   *          the parent element
   * @param tagName
   *          the tag name of the children to return
   * @return the matching direct child elements
   */
  public static List<Element> getChildElements(Element parentElem,
      String tagName) {

    Node firstChild = parentElem.getFirstChild();
    ArrayList<Element> result = new ArrayList<Element>();

    for (Node n = firstChild; n != null; n = n.getNextSibling()) {

      if (n.getNodeType() != Node.ELEMENT_NODE) {
        continue;
      }

      // Matching uses the local name only, so the namespace is ignored, and a null tagName accepts
      // every element. getLocalName() returns null for nodes built without namespace awareness,
      // which makes this equals call throw.
      if (tagName == null || n.getLocalName().equals(tagName)) {
        result.add((Element) n);
      }
    }

    return result;
  }

  /**
   * Generates an approximate hierarchical path to the element, based on its
   * tag name (no namespace or prefix)
   * 
   * @param element
   *          The element whose path is to be generated
   */
  public static String getApproximatePath(Element element) {

    // Builds the path from the leaf upwards. For <a><b><c/></b></a> and element c, the result is
    // "/a/b/c"; for the root element alone, it is "/a".
    StringBuilder path = new StringBuilder();
    Element curElm;

    // Terminate when this reaches the root element or when the Document is
    // reached.
    for (curElm = element; curElm != null
        && !curElm.equals(element.getOwnerDocument().getDocumentElement()); curElm = (Element) curElm
        .getParentNode()) {
      path.insert(0, curElm.getLocalName());
      path.insert(0, "/");
    }

    // The loop stops at the document element without adding it, so the root is prepended here. For
    // an element detached from the tree, curElm ends as null and no root is added.
    if (curElm != null) {
      path.insert(0, curElm.getLocalName());
      path.insert(0, "/");
    }

    return path.toString();

  }

  /**
   * Returns a list of the direct child elements with the specified namespace
   * URI and local name.
   * 
   * @param ns
   *          The namespace URI
   * @param name
   *          The local name of the element
   * @param element
   *          The element whose children are searched
   * @return A list of matching direct children
   */
  public static List<Element> getByNameNsSameLevel(String ns, String name,
      Element element) {

    // Fetch all matching descendents
    NodeList allElems = element.getElementsByTagNameNS(ns, name);
    List<Element> result = new ArrayList<Element>();

    // Filter out the matching descendents whose parent is not the passed
    // element
    for (int i = 0; i < allElems.getLength(); i++) {
      Node node = allElems.item(i);

      // Keeps only elements whose parent is this exact node, which drops deeper matches with the
      // same name.
      if (node.getParentNode().equals(element)) {
        result.add((Element) node);
      }
    }

    return result;
  }
}
