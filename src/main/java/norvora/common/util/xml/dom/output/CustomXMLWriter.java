package norvora.common.util.xml.dom.output;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

/**
 * A dom4j XMLWriter that flushes the writer handed in by the caller after each
 * document or element.
 */
public class CustomXMLWriter extends XMLWriter {

  /**
   * Creates a writer with the default format.
   */
  public CustomXMLWriter() {
    super();
  }

  /**
   * Creates a writer with the given format.
   *
   * @param format the output format
   * @throws UnsupportedEncodingException if the format's encoding is unknown
   */
  public CustomXMLWriter(OutputFormat format)
      throws UnsupportedEncodingException {
    super(format);
  }

  /**
   * Writes the document and flushes.
   *
   * @param doc the document
   * @throws IOException on a write failure
   */
  @Override
  public void write(org.dom4j.Document doc) throws IOException {
    super.write(doc);
    flush();
  }

  /**
   * Writes the element and flushes.
   *
   * @param element the element
   * @throws IOException on a write failure
   */
  @Override
  public void write(org.dom4j.Element element) throws IOException {
    super.write(element);
    flush();
  }
}
