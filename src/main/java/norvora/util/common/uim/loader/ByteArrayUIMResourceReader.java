package norvora.util.common.uim.loader;

import norvora.util.common.path.DataAccessException;
import norvora.util.common.resource.ApplicationResource;
import norvora.util.common.resource.reader.ResourceReader;
import norvora.util.common.util.ContentDisposition;
import norvora.util.common.util.ContentType;
import norvora.util.resources.XMLParserCache;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xml.utils.DOMBuilder;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * The ByteArrayUIMResourceReader reads a UIM resource from a byte array, adds
 * file and line number information, and wraps the resultant UIM XML document to
 * create the output resource.
 * <p/>
 * The source application resource has a byte array stored as its content.
 */
public class ByteArrayUIMResourceReader implements ResourceReader {

  /**
   * The content must be a byte array. Null content raises -121100 with the resource name and the
   * locale, or "" when no locale is set.
   */
  @Override
  public ApplicationResource readResource(ApplicationResource resource,
    Map<String, Object> parameters) throws DataAccessException {

    byte[] content = (byte[]) resource.getContent();

    if (content == null) {
      throw new DataAccessException(
        -121100,
        resource.getName(),
        resource.getLocale() == null ? "" : resource.getLocale().toString());
    }

    return parseByteStream(resource, new ByteArrayInputStream(content),
      resource.getName());
  }

  /**
   * Shared by the subclasses, which supply their own stream. The system ID goes into the input
   * source and into every element's __file attribute. Every failure, parse errors included, is
   * wrapped in -132000 naming the concrete reader class.
   */
  protected ApplicationResource parseByteStream(
    ApplicationResource inputResource, InputStream stream, String systemID)
    throws DataAccessException {

    try {
      InputSource inputSource = new InputSource(stream);
      inputSource.setSystemId(systemID);

      DocumentBuilder builder =
        DocumentBuilderFactory.newInstance().newDocumentBuilder();
      // The document starts empty and is filled by DOMBuilder from the filtered SAX events. It
      // therefore carries the __line and __file attributes that the filter adds.
      Document uimDocument = builder.newDocument();

      InsertLocationFilter filter = new InsertLocationFilter(systemID);
      // Configure the filter we use to insert location information
      filter.setContentHandler(new DOMBuilder(uimDocument));

      // Configure the SAX2 parser
      XMLReader reader = XMLParserCache.getSecureXMLReader();
      reader.setContentHandler(filter);

      // Parse the source document and build the corresponding DOM document
      reader.parse(inputSource);

      return createOutputResourceWithDocumentContent(inputResource,
        uimDocument);

    } catch (Exception e) {
      throw new DataAccessException(
        -132000, e,
        this.getClass().getName());
    }

  }

  /**
   * The parsed Document becomes the content of a new resource. That resource keeps the input's
   * name and locale.
   */
  private ApplicationResource createOutputResourceWithDocumentContent(
    ApplicationResource inputResource, Document uimDocument) throws Exception {

    ApplicationResource out =
      new ApplicationResource(inputResource.getName(),
        inputResource.getLocale(), true, uimDocument,
        ContentType.valueOf("application/octet-stream"),
        ContentDisposition.valueOf("inline"));

    return out;

  }

}
