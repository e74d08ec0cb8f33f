package norvora.common.util.xml.dom.input;

import norvora.common.util.xml.dom.DOMException;
import norvora.common.util.xml.dom.Document;

import java.io.File;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import org.dom4j.DocumentException;
import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLFilter;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Wraps a dom4j SAXReader behind build methods in the manner of the JDOM
 * SAXBuilder, converting any DocumentExceptions into DOMExceptions.
 */
public class SAXBuilder {

  /**
   * Every build and setter goes through this one reader. Settings therefore persist across builds,
   * and concurrent builds on one instance share its state.
   */
  private final SAXReader saxReaderObject;
  
  /**
   * Creates a builder using the default SAX reader.
   */
  public SAXBuilder() {
    saxReaderObject = SAXReader.createDefault();
  }
  
  /**
   * Creates a Builder using the specified parser and validation.
   * @param xmlReaderClassName
   * @param validate
   * @throws org.xml.sax.SAXException
   */
  public SAXBuilder(String xmlReaderClassName, boolean validate) throws SAXException {
    // This reader comes from the constructor rather than createDefault, so it may be configured
    // differently from the one the no-argument constructor makes.
    saxReaderObject = new SAXReader(xmlReaderClassName, validate);
  }
  
  /**
   * @param file
   * @return the parsed document
   * @throws DOMException
   */
  public Document build(File file) throws DOMException {
    try {
      // Only this overload hands a path to Document; the other overloads create it from the parsed
      // tree alone.
      return new Document(saxReaderObject.read(file), file.getPath());
    } catch (DocumentException e) {
      // The DocumentException itself is not kept as the cause. Only its message and its own cause,
      // which may be null, are carried over.
      throw new DOMException(e.getMessage(), e.getCause());
    }
  }
  
  /**
   * 
   * @param in
   * @return the parsed document
   * @throws DOMException
   */
  public Document build(InputSource in) throws DOMException{
    try {
      return new Document(saxReaderObject.read(in));
    } catch (DocumentException e) {
      throw new DOMException(e.getMessage(), e.getCause());
    }
  }
  
  /**
   * 
   * @param in
   * @return the parsed document
   * @throws DOMException
   */
  public Document build(InputStream in) throws DOMException{
    try {
      return new Document(saxReaderObject.read(in));
    } catch (DocumentException e) {
      throw new DOMException(e.getMessage(), e.getCause());
    }
  }
  
  /**
   * 
   * @param in The InputStream containing the document
   * @param systemId The systemId to be assigned to the document
   * @return the parsed document
   * @throws DOMException
   */
  public Document build(InputStream in, String systemId) throws DOMException{
    try {
      // The system id goes to the reader as the base for relative references; it is not passed to
      // Document.
      return new Document(saxReaderObject.read(in, systemId));
    } catch (DocumentException e) {
      throw new DOMException(e.getMessage(), e.getCause());
    }
  }
  
  /**
   * 
   * @param characterStream
   * @return the parsed document
   * @throws DOMException
   */
  public Document build(Reader characterStream) throws DOMException{
    try {
      return new Document(saxReaderObject.read(characterStream));
    } catch (DocumentException e) {
      throw new DOMException(e.getMessage(), e.getCause());
    }
  }
  
  /**
   * 
   * @param characterStream
   * @param systemId
   * @return the parsed document
   * @throws DOMException
   */
  public Document build(Reader characterStream, String systemId) throws DOMException{
    try {
      return new Document(saxReaderObject.read(characterStream,systemId));
    } catch (DocumentException e) {
      throw new DOMException(e.getMessage(), e.getCause());
    }
  }
  
  /**
   * 
   * @param systemId
   * @return the parsed document
   * @throws DOMException
   */
  public Document build(String systemId) throws DOMException{
    try {
      // The string is a system id such as a URI, not XML text.
      return new Document(saxReaderObject.read(systemId));
    } catch (DocumentException e) {
      throw new DOMException(e.getMessage(), e.getCause());
    }
  }
  
  /**
   * 
   * @param url
   * @return the parsed document
   * @throws DOMException
   */
  public Document build(URL url) throws DOMException{
    try {
      return new Document(saxReaderObject.read(url));
    } catch (DocumentException e) {
      throw new DOMException(e.getMessage(), e.getCause());
    }
  }

  /**
   * 
   * @param name
   * @param value
   * @throws org.xml.sax.SAXException
   */
  public void setFeature(String name, boolean value) throws SAXException{
    saxReaderObject.setFeature(name, value);
  }
  
  /**
   * 
   * @param name
   * @param value
   * @throws org.xml.sax.SAXException
   */
  public void setProperty(String name, boolean value) throws SAXException {
    saxReaderObject.setProperty(name, value);
  }
  
  /**
   * 
   * @param xmlFilter
   */
  public void setXMLFilter(XMLFilter xmlFilter){
    // Applies to every later build on this instance.
    saxReaderObject.setXMLFilter(xmlFilter);
  }
  
  /**
   * 
   * @param validate
   */
  public void setValidation(boolean validate){
    saxReaderObject.setValidation(validate);
  }
  
  /**
   * Creates a fresh <code>XMLReader</code> from SAX to use to do the parsing.
   * The reader is obtained from the SAX XMLReaderFactory.
   * @throws DOMException
   */
  protected XMLReader createParser() throws DOMException{
    // Returns a fresh reader on each call, separate from saxReaderObject, so setFeature and
    // setValidation do not affect it.
    try {
      return XMLReaderFactory.createXMLReader();
    } catch (SAXException e) {
      throw new DOMException(e.getMessage(), e.getCause());
    }
  }
}
