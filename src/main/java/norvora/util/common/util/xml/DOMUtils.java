package norvora.util.common.util.xml;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * DOM Manipulation Helper
 */
public final class DOMUtils {

  /**
   * Do not allow default constructor to be invoked
   */
  private DOMUtils() {
    // Do nothing
  }

  /**
   * Uses a default factory, so the builder is not namespace aware.
   */
  public static Document newDocument() throws ParserConfigurationException {

    return DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .newDocument();
  }

  /**
   * Return the first child element within the given parent element.
   */
  public static Element getFirstChildElement(Node parent) {
    // Skips text, comment and processing-instruction nodes. Returns null when the parent has no
    // element child.
    Node node = parent.getFirstChild();

    while (node != null) {
      if (node.getNodeType() == Node.ELEMENT_NODE) {
        return (Element) node;
      }
      node = node.getNextSibling();
    }

    return null;
  }

  /**
   * Return the sibling element that follows the given element.
   * Not necessarily next if there is, eg. whitespace in between.
   */
  public static Element getNextSiblingElement(Node node) {
    // Starts after the given node, so that node itself is never returned.
    node = node.getNextSibling();
    
    while (node != null) {
      if (node.getNodeType() == Node.ELEMENT_NODE) {
        return (Element) node;
      }
      node = node.getNextSibling();
    }

    return null;
  }

  public static void addAttribute(
    Element  parent,
    String   name,
    String   value) {

    // A null value leaves any existing attribute untouched rather than removing it.
    if (value != null) {
      parent.setAttribute(name, value);
    }
  }

  public static void addAttribute(
    Element  parent,
    String   name,
    Boolean  value) {

    if (value != null) {
      // Written as "true" or "false".
      parent.setAttribute(name, String.valueOf(value));
    }
  }

  public static void addCDATASection(
    Element  parent,
    String   value) {

    // The parent must belong to a document, because its owner document creates the section.
    parent.appendChild(parent.getOwnerDocument().createCDATASection(value));
  }

  /**
   * Concatenates only direct text children. CDATA sections and text inside child elements are not
   * included, and the result is "" when there is none.
   */
  public static String getText(Element element) {
    StringBuilder text = new StringBuilder(100);

    Node child = element.getFirstChild();

    while (child != null) {
      if (child.getNodeType() == Node.TEXT_NODE) {
        text.append(child.getNodeValue());
      }
      child = child.getNextSibling();
    }
    return text.toString();
  }
}
