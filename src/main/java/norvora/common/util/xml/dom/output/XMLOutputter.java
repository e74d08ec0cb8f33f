package norvora.common.util.xml.dom.output;

import norvora.common.util.xml.dom.Document;
import norvora.common.util.xml.dom.Element;

import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;

public class XMLOutputter {

  /**
   * Not final, because setFormat replaces it. Each output call points this single writer at a new
   * target, so one instance must not serve several threads at once.
   */
  private CustomXMLWriter xmlWriterObj;
  
  /**
   * Creates an outputter with the default format.
   */
  public XMLOutputter(){
    xmlWriterObj = new CustomXMLWriter();
  }
  
  /**
   * Creates an outputter with the specified format.
   * @param format
   */
  public XMLOutputter(Format format){
    // format must not be null, since its OutputFormat is read immediately.
    setFormat(format);
  }

  /**
   * sets the format of the XML outputter
   * @param format
   */
  public void setFormat(Format format) {
    try {
    // An UnsupportedEncodingException, e.g. from an unknown encoding name, is printed and the
    // default writer is used instead. All requested settings are then dropped without an error
    // reaching the caller.
    xmlWriterObj = new CustomXMLWriter(format.getOutputFormat());
    } catch (UnsupportedEncodingException e) {
      //fall back to a writer with the default format
      e.printStackTrace();
      xmlWriterObj = new CustomXMLWriter();
    }
  }

  /**
   * Prints this document.
   * @param document The document to output.
   * @param stringWriter the specified StringWriter.
   * @throws IOException - if there's any problem writing.
   */
  public void output(Document document, StringWriter stringWriter)
      throws IOException {
    // This method does not close the target; the caller keeps ownership.
    xmlWriterObj.setWriter(stringWriter);
    xmlWriterObj.write(document.getNodeObject());
  }

  /**
   * Prints this document.
   * @param document The document to output.
   * @param stream the specified OutputStream.
   * @throws IOException - if there's any problem writing.
   */
  public void output(Document document, OutputStream stream)
      throws IOException {
    // With a stream, the writer encodes the bytes itself. The Writer overloads emit characters and
    // leave the encoding to the Writer.
    xmlWriterObj.setOutputStream(stream);
    xmlWriterObj.write(document.getNodeObject());
  }

  /**
   * Prints this document.
   * @param document The document to output.
   * @param osw the specified OutputStreamWriter.
   * @throws IOException - if there's any problem writing.
   */
  public void output(Document document, OutputStreamWriter osw)
      throws IOException {
    xmlWriterObj.setWriter(osw);
    xmlWriterObj.write(document.getNodeObject());
  }

  
  /**
   * Prints this document.
   * @param document The document to output.
   * @param fileWriter the specified FileWriter.
   * @throws IOException - if there's any problem writing.
   */
  public void output(Document document, FileWriter fileWriter)
      throws IOException {
    // FileWriter encodes with the platform default charset, which may not match the encoding named
    // in the declaration.
    xmlWriterObj.setWriter(fileWriter);
    xmlWriterObj.write(document.getNodeObject());
  }

  /**
   * Prints this element.
   * @param element The element to output.
   * @param stringWriter the specified StringWriter.
   * @throws IOException - if there's any problem writing.
   */
  public void output(Element element, StringWriter stringWriter)
      throws IOException {
    xmlWriterObj.setWriter(stringWriter);
    xmlWriterObj.write(element.getNodeObject());
  }

  /**
   * Prints this element.
   * @param element The element to output.
   * @param stream the specified OutputStream.
   * @throws IOException - if there's any problem writing.
   */
  public void output(Element element, OutputStream stream)
      throws IOException {
    xmlWriterObj.setOutputStream(stream);
    xmlWriterObj.write(element.getNodeObject());
  }

  /**
   * Prints this element.
   * @param element The element to output.
   * @param osw the specified OutputStreamWriter.
   * @throws IOException - if there's any problem writing.
   */
  public void output(Element element, OutputStreamWriter osw)
      throws IOException {
    xmlWriterObj.setWriter(osw);
    xmlWriterObj.write(element.getNodeObject());
  }

  
  /**
   * Prints this element.
   * @param element The element to output.
   * @param fileWriter the specified FileWriter.
   * @throws IOException - if there's any problem writing.
   */
  public void output(Element element, FileWriter fileWriter)
      throws IOException {
    xmlWriterObj.setWriter(fileWriter);
    xmlWriterObj.write(element.getNodeObject());
  }
    
  /**
   * Returns a String representation of this document.
   * @param document The document to output.
   * @return the specified <code>String</code>.
   */
  public String outputString(Document document) {
    
    StringWriter stringWriter = new StringWriter();
    // The shared writer keeps this target until the next output call.
    xmlWriterObj.setWriter(stringWriter);
    
    try {
      // On IOException the trace is printed and whatever was written so far is returned, possibly
      // partial or empty.
      xmlWriterObj.write(document.getNodeObject());
    } catch (IOException e) {
      e.printStackTrace();
    }
    
    return stringWriter.toString();
  }
  
  /**
   * Returns a String representation of this element.
   * @param element The element to output.
   * @return the specified <code>String</code>.
   */
  public String outputString(Element element) {
    
    StringWriter stringWriter = new StringWriter();
    xmlWriterObj.setWriter(stringWriter);
    
    try {
      // As with the Document variant, an IOException yields the partial text rather than an
      // exception.
      xmlWriterObj.write(element.getNodeObject());
    } catch (IOException e) {
      e.printStackTrace();
    }
    
    return stringWriter.toString();
  }
}
