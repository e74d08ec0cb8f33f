package norvora.common.util.xml.dom.input;

import org.dom4j.Branch;
import org.dom4j.io.DOMReader;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A dom4j DOMReader that also reads document fragments and tolerates text
 * nodes read into a non-element branch.
 */
public class CustomDOMReader extends DOMReader {

  /**
   * Creates the reader.
   */
  public CustomDOMReader() {
    super();
  }

  /**
   * Reads the W3C node into the dom4j branch.
   *
   * @param node the W3C node
   * @param current the dom4j branch receiving the content
   */
  @Override
  protected void readTree(Node node, Branch current) {
    switch (node.getNodeType()) {
    case Node.DOCUMENT_NODE:
    case Node.DOCUMENT_FRAGMENT_NODE:
      NodeList children = node.getChildNodes();
      for (int i = 0; i < children.getLength(); i++) {
        readTree(children.item(i), current);
      }
      break;
    case Node.TEXT_NODE:
    case Node.CDATA_SECTION_NODE:
    case Node.ENTITY_REFERENCE_NODE:
    case Node.ENTITY_NODE:
      if (current instanceof org.dom4j.Element) {
        super.readTree(node, current);
      }
      break;
    default:
      super.readTree(node, current);
    }
  }
}
