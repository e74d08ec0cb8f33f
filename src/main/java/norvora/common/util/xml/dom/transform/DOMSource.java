package norvora.common.util.xml.dom.transform;

import norvora.common.util.xml.dom.Document;
import norvora.common.util.xml.dom.Element;

import org.dom4j.io.DocumentSource;

/**
 * Acts as a holder for DOM document and DOM element tree,
 * specifying the tree constituting the <code>Source</code> for a Transformer.
 *
 */
public class DOMSource extends DocumentSource {

  /**
   * Constructs a DOM Source from a document.
   *
   * @param doc
   */
  public DOMSource(Document doc) {
    // Only the underlying dom4j document is handed to DocumentSource; the wrapper itself is not
    // kept.
    super(doc.getNodeObject());
  }

  /**
   * Constructs a DOM Source from an element.
   *
   * @param nde
   */
  public DOMSource(Element nde) {
    // The element becomes the source node, and its owner document can only be set after this super
    // call.
    super(nde.getNodeObject());

    // The owner document of the element is set as the source document.
    setDocument(nde.getDocument().getNodeObject());
  }
}
