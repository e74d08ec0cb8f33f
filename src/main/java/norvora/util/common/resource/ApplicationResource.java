package norvora.util.common.resource;

import norvora.util.common.path.DataAccessException;
import norvora.util.common.util.ContentDisposition;
import norvora.util.common.util.ContentType;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Locale;

/**
 * An ApplicationResource represents a unique "resource" (image, text etc) that
 * is used by the Application.
 */
public class ApplicationResource {

  /**
   * Name of this resource
   */
  private final String name;

  /**
   * Locale in which this resource was requested
   */
  private final Locale locale;

  /**
   * Internal flag, indicates whether this resource is for internal use (true)
   */
  private final boolean internal;

  /**
   * The content of this resource
   */
  private Object content;

  /**
   * The last modified date for the resource, in milliseconds.
   */
  private long lastModified = -1L;

  /**
   * This ContentType represents the MIME type of this ApplicationResource
   */
  private final ContentType contentType;

  /**
   * This ContentDisposition represents the content disposition of this
   * ApplicationResource
   */
  private final ContentDisposition contentDisposition;

  /**
   * the reference count for this ApplicationResource.
   */
  private int referenceCount;

  /**
   * Default Content Disposition type for all resources
   */
  private final static String DEFAULT_DISPOSITION_TYPE = "inline";

  /**
   * Default Content Disposition Parameter that indicates the resources last
   * modified date and time
   */
  private final static String MODIFICATION_DATE_PARAM = "modification-date";

  /**
   * The parameter of the Content-Type that specifies the name of the preferred
   * character encoding for a resource.
   */
  private final static String ENCODING_PARAM = "charset";

  /**
   * Default Character Set Encoding
   */
  private final static String DEFAULT_ENCODING = "UTF-8";

  /**
   * Constructs a ApplicationResource instance.
   * 
   * @param name name of ApplicationResource
   * @param locale locale being read
   * @param internal internal flag
   * @param content content of ApplicationResource
   * @param contentType content type of ApplicationResource
   * @param contentDisposition content disposition of ApplicationResource
   */
  public ApplicationResource(String name, Locale locale, boolean internal,
    Object content, ContentType contentType,
    ContentDisposition contentDisposition) {
    // Content is kept as given and can be replaced later through setContent; the other fields are
    // fixed once built.
    this.name = name;
    this.locale = locale;
    this.internal = internal;
    this.content = content;
    this.contentType = contentType;
    this.contentDisposition = contentDisposition;

    // With no disposition, lastModified stays at -1 so the fallback below applies.
    if (contentDisposition != null) {
      this.lastModified = contentDisposition
        .getDateParameter(MODIFICATION_DATE_PARAM);
    }

    // -1 means no modification date is known, so the creation time is used instead; after this,
    // getLastModified never returns -1.
    if (this.lastModified == -1L) {
      this.lastModified = new Date().getTime();
    }
  }

  /**
   * @return the name of the ApplicationResource
   */
  public String getName() {
    return this.name;
  }

  /**
   * @return the locale being read
   */
  public Locale getLocale() {
    return this.locale;
  }

  /**
   * @return the content of the ApplicationResource.
   */
  public Object getContent() {
    return this.content;
  }

  /**
   * Sets the content of the ApplicationResource.
   * 
   * @param content
   */
  public void setContent(Object content) {
    this.content = content;
  }

  /**
   * Returns true if the content is byte array (binary) content, otherwise
   * returns false.
   * 
   * @return true if content is binary
   */
  public boolean contentIsByteArray() {
    // Null content is not a byte[], so this returns false for null.
    return this.getContent() instanceof byte[];
  }

  /**
   * Returns the internal flag of the ApplicationResource.
   * 
   * @return whether this resource is for internal use (true) or external (false)
   */
  public boolean isInternal() {
    return this.internal;
  }

  /**
   * This method returns the media type of this ApplicationResource
   * 
   * @return the media type of this application resource.
   */
  public ContentType getContentType() {
    // Return a copy of the content type.
    return new ContentType(contentType);
  }

  /**
   * This method returns a copy of the Content Disposition with its disposition
   * type set to the default inline type.
   * 
   * @return the default ContentDisposition object
   */
  public ContentDisposition getContentDisposition() {
    // Return a copy of the content disposition.
    ContentDisposition cd = new ContentDisposition(contentDisposition);

    // The returned disposition always has type inline, whatever type the stored disposition
    // carries.
    cd.setDisposition(DEFAULT_DISPOSITION_TYPE);

    return cd;
  }

  /**
   * Returns a reader over the content using the encoding of the content type,
   * assuming that the content is binary. If the encoding is not set then the
   * default encoding is used.
   * 
   * @throws DataAccessException
   */
  public Reader getContentReader() throws DataAccessException {

    /*
     * Get the encoding from the content type
     */
    String encoding = null;

    // A null content type or a missing charset parameter leaves encoding null, which the overload
    // turns into UTF-8.
    if (contentType != null) {
      encoding = contentType.getParameter(ENCODING_PARAM);
    }

    return getContentReader(encoding);
  }

  /**
   * Returns a reader over the content using the supplied encoding, assuming
   * that the content is binary. If the encoding is null then this method uses
   * the default encoding.
   * 
   * @param encoding encoding parameter to use
   * @throws DataAccessException
   */
  public Reader getContentReader(final String encoding)
    throws DataAccessException {

    Reader reader;

    String enc;

    // Default encoding.
    if (encoding == null) {
      // Only null falls back to UTF-8; any other value is passed to the reader as given.
      enc = DEFAULT_ENCODING;
    } else {
      enc = encoding;
    }

    try {
      // getContentStream throws for anything but byte[] content, so this reader only works for
      // binary content. Each call starts from the first byte.
      reader = new InputStreamReader(getContentStream(), enc);

    } catch (UnsupportedEncodingException e) {
      // The report carries the encoding argument as given, so a null argument shows as "null"
      // rather than as UTF-8. A null locale shows as an empty string.
      throw new DataAccessException(-121101,
        e, String.valueOf(this.getName()),
        this.getLocale() == null ? "" : this.getLocale().toString(),
        String.valueOf(encoding));
    }

    return reader;
  }

  /**
   * Returns the binary contents as an input stream.
   * 
   * @return <code>InputStream</code> for the binary content
   * 
   * @throws DataAccessException
   */
  public InputStream getContentStream() throws DataAccessException {

    InputStream is = null;

    // Only byte[] content can be streamed; strings and other objects are not converted and raise
    // DataAccessException.
    if (contentIsByteArray()) {
      is = new ByteArrayInputStream((byte[]) getContent());

    } else {
      throw new DataAccessException(-132000,
        this.getClass().getName());
    }

    return is;
  }

  /**
   * Returns the date and time the resource was last modified as the number of
   * milliseconds since January 1, 1970 GMT. If this information is available
   * from the content disposition the method will return that value, otherwise
   * it returns the time at which this object was created.
   * 
   * @return long a long value representing the last modified date in
   *         milliseconds
   */
  public long getLastModified() {
    return lastModified;
  }

  /**
   * Returns the size of the ApplicationResource. Non-binary content will
   * return 0.
   * 
   * @return the size of the Content
   */
  public int size() {
    int size = 0;

    // Non-binary content, null included, counts as size 0.
    if (contentIsByteArray()) {
      size = ((byte[]) getContent()).length;
    }

    return size;
  }

  /**
   * Method incrementing the reference count of this ApplicationResource.
   * 
   * @return the new reference count after being incremented.
   */
  public int incrementReferenceCount() {

    // The counter is not synchronized, and decrementReferenceCount has no lower bound, so it can
    // go below zero.
    return ++referenceCount;
  }

  /**
   * Method decrementing the reference count of this ApplicationResource.
   * 
   * @return the new refrence count after being decremented.
   */
  public int decrementReferenceCount() {

    return --referenceCount;
  }
}
