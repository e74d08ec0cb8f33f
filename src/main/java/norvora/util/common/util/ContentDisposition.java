package norvora.util.common.util;

import java.text.ParseException;

/**
 * Class to describe an HTTP header "Content-Disposition".
 */
public class ContentDisposition extends AbstractHeader {

  // _______________________________________________________________________
  // Constants
  
  private final static int BUFFER_SIZE = 64;

  // _______________________________________________________________________
  // Class data
  
  /** The disposition component of the Content Disposition */
  private String disposition = "";
  
  // _______________________________________________________________________
  // Constructors
  
  /**
   * Empty constructor.
   */
  public ContentDisposition() {}
  
  /**
   * Copy constructor.
   * 
   * @param contentDisposition
   *          The Content Disposition whose disposition and parameters are
   *          copied into this one.
   */
  public ContentDisposition(ContentDisposition contentDisposition) {
    super(contentDisposition);
    setDisposition(contentDisposition.getDisposition());
  }
  
  /**
   * Constructor from the string representation.
   * <p>
   * This parses the string into its components and stores them in
   * this bean's variables.
   * 
   * @param contentDispositionString
   *          The string representation of the Content Disposition
   *          header to parse into this bean.
   * @throws ParseException
   *           If the string is not well-formed.
   */
  private ContentDisposition(String contentDispositionString)
    throws ParseException {
    // The buffer collects one token at a time; 64 is only an initial capacity and it grows for
    // longer tokens.
    StringBuilder buffer = new StringBuilder(BUFFER_SIZE);
    char[] characters = contentDispositionString.toCharArray();
    int index = skipWhitespace(characters, 0);
    
    // Read first component
    index = parseToken(buffer, characters, index);
    setDisposition(buffer.toString());
    buffer.setLength(0);
    index = skipWhitespace(characters, index);

    // Get the parameters.
    if (index < characters.length) {
      assertChar(';', characters, index);
      index ++;
      index = skipWhitespace(characters, index);
      // A ';' followed only by whitespace is accepted and leaves the parameters empty, so
      // "attachment; " parses like "attachment".
      if (index < characters.length) {
        parseParameters(characters, index);
      }
    }

  }

  // _______________________________________________________________________
  // Methods
  
  /**
   * Factory method for this class from a string representation.
   * <p>
   * This method guards against null or empty strings so clients do not
   * need to. It provides a convenience for clients.
   * <p>
   * This method throws a ParseException instead of returning null so to
   * be consistent with the rest of the JDK implementation. This has the
   * side-effect of having the method signature polluted with a throws.
   * Conversely, this enforces explicit programmatic handling of a bad
   * string.
   * 
   * @param contentDispositionString
   *          The string rep. of the Content Disposition header to parse
   *          into this bean. If null is passed the return will be null.
   * @return The parsed ContentDisposition.
   * @throws ParseException
   *           If the string is not well-formed.
   */
  public static ContentDisposition valueOf(String contentDispositionString)
    throws ParseException {
    // Null and "" give null rather than a ParseException. A string of only spaces is not caught
    // here and goes to the parser.
    if (contentDispositionString != null && 
        contentDispositionString.length() != 0) 
      return new ContentDisposition(contentDispositionString);
    return null;
  }
  
  /**
   * Returns an HTTP header string representation of this content
   * disposition.
   * <p>
   * This will be the disposition token followed by any parameters.
   */
  public String toString() {
    StringBuilder ct = new StringBuilder();
    String params = super.toString();
    ct.append(getDisposition());
    // The ';' is written only when the parameters render to non-empty text, so a disposition
    // without parameters prints as the bare token, for example "inline".
    if (params != null && params.length() > 0) {
      ct.append(';').append(params);
    }
    return ct.toString();
  }
  
  // _______________________________________________________________________
  // Accessors
  
  /**
   * Returns the disposition component of this content-disposition.
   */
  public String getDisposition() {
    return disposition;
  }

  /**
   * Sets the disposition component of this content-disposition.
   */
  public void setDisposition(String disposition) {
    this.disposition = disposition;
  }

}
