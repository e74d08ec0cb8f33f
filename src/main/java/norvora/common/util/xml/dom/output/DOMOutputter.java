package norvora.common.util.xml.dom.output;

import norvora.common.util.xml.dom.DOMException;

import org.dom4j.DocumentException;
import org.dom4j.io.DOMWriter;
import org.w3c.dom.Document;

public class DOMOutputter {

  private final DOMWriter domWriterObj;
  
  
  /**
   * Creates an outputter using the default DOM document implementation.
   */
  public DOMOutputter(){
    domWriterObj = new DOMWriter();
  }
  
  /**
   * Creates an outputter using the specified DOM document class.
   * 
   * @param adapterClass
   *          The name of the DOM document class.
   */
  public DOMOutputter(String adapterClass){
    
    Class clazz;
    try {
      // The class is loaded through this class's class loader. A missing class surfaces as an
      // unchecked RuntimeException, not a DOMException.
      clazz = Class.forName(adapterClass);
    } catch (ClassNotFoundException e) {
      throw new RuntimeException (e);
    }
    
    // The class must be a W3C Document implementation that DOMWriter can instantiate.
    domWriterObj = new DOMWriter(clazz);
  }
  
  /**
   * Converts the given document to a W3C DOM document.
   * 
   * @param doc
   * @return the W3C DOM document
   * @throws DOMException
   */
  public Document output(norvora.common.util.xml.dom.Document doc) throws DOMException{
    
    try {
      // As in SAXBuilder, the DocumentException is not chained; only its message and cause
      // survive.
      return domWriterObj.write(doc.getNodeObject());
    } catch (DocumentException e) {
      throw new DOMException(e.getMessage(), e.getCause());
    }
  }
}
