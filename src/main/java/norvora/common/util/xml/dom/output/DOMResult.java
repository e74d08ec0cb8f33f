package norvora.common.util.xml.dom.output;

import norvora.common.util.xml.dom.DOMUtils;
import norvora.common.util.xml.dom.Document;

import org.dom4j.io.DOMDocumentResult;

/**
 * This extends DOM4J's DOMDocumentResult class so that the result can be
 * returned as this package's 'wrapper' Document.
 */
public class DOMResult extends DOMDocumentResult {

  public DOMResult() {
    super();
  }

  /**
   * Gets the Document node associate with this document fragment
   * @return DOM Document, or null if the conversion fails
   */
  public Document getDOMDocument() {

    /*
     * The document returned by getDocument is converted into the
     * wrapper Document.
     */
    
    try {
      // Call only after a transform has filled this result. Any failure is printed and becomes a
      // null return, so callers must check for null.
      return DOMUtils.convertDocumentToDOM(getDocument());
    } catch (Exception e) {
      e.printStackTrace();
    }
    
    return null;      
  }
}
