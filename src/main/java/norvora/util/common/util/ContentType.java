package norvora.util.common.util;

import java.text.ParseException;

/**
 * Class to describe an HTTP header "Content-Type".
 */
public class ContentType extends AbstractHeader {

  // _______________________________________________________________________
  // Constants

  private final static char TYPE_SEP = '/';
  private final static int BUFFER_SIZE =  64;

  // _______________________________________________________________________
  // Class data

  /** The primary type of the content type */
  private String primaryType = "";
  /** The subtype of the content type */
  private String subType =  "";

  // _______________________________________________________________________
  // Constructors

  /**
   * Empty constructor.
   */
  public ContentType() {}

  /**
   * Copy constructor.
   * 
   * @param contentType
   *          The Content Type whose primary type, subtype and parameters
   *          are copied into this one.
   */
  public ContentType(ContentType contentType) {
    super(contentType);
    setPrimaryType(contentType.getPrimaryType());
    setSubType(contentType.getSubType());
  }

  /**
   * Constructor from the string representation.
   * <p>
   * This parses the string into its components and stores them in this
   * bean's variables.
   * 
   * @param contentTypeString
   *          The string representation of the Content Type header to
   *          parse into this bean.
   * @throws ParseException
   *           If the string is not well-formed.
   */
  private ContentType(String contentTypeString) throws ParseException {
    // Reused for both tokens; 64 is only the starting capacity.
    StringBuilder buffer = new StringBuilder(BUFFER_SIZE);
    char[] characters = contentTypeString.toCharArray();
    int index = skipWhitespace(characters, 0);
    
    // Read first component
    index = parseToken(buffer, characters, index);
    setPrimaryType(buffer.toString());
    // Must be cleared before the subtype is read, or the subtype would be appended to the primary
    // type text.
    buffer.setLength(0);
    // Whitespace is allowed on both sides of the '/', so "text / html" gives primary type "text"
    // and subtype "html".
    index = skipWhitespace(characters, index);

    // Get separator
    assertChar(TYPE_SEP, characters, index);
    index++;
    index = skipWhitespace(characters, index);
    index = parseToken(buffer, characters, index);
    setSubType(buffer.toString());
    buffer.setLength(0);
    index = skipWhitespace(characters, index);

    // Get parameters.
    if (index < characters.length) {
      // After the subtype only ';' may follow. A lone trailing ';' with nothing after it leaves
      // the parameters empty.
      assertChar(';', characters, index);
      index++;
      index = skipWhitespace(characters, index);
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
   * This method guards against null or empty strings so clients do not need
   * to. It provides a convenience for clients.
   * <p>
   * This method throws a ParseException instead of returning null so to be
   * consistent with the rest of the JDK implementation. This has the
   * side-effect of having the method signature polluted with a throws.
   * Conversely, this enforces explicit programmatic handling of a bad string.
   * 
   * @param contentTypeString
   *          The string rep. of the Content Type header to parse into this
   *          bean.
   * @return The parsed ContentType.
   * @throws ParseException
   *           If the string is not well-formed.
   */
  public static ContentType valueOf(String contentTypeString) throws ParseException {
    // Null and "" give null rather than a ParseException. A blank string still goes to the parser.
    if (contentTypeString != null && contentTypeString.length() != 0) 
      return new ContentType(contentTypeString);
    return null;
  }

  /**
   * Returns an HTTP header string representation of this content type.
   * <p>
   * This will be the major type followed by the subtype followed by any
   * parameters.
   */
  public String toString() {
    StringBuilder ct =  new StringBuilder();
    String params = super.toString();
    // The '/' is always written, so a ContentType made by the empty constructor prints as "/".
    ct.append(getPrimaryType()).append(TYPE_SEP).append(getSubType());
    if (params != null && params.length() > 0) {
      // The ';' appears only when there are parameters to print.
      ct.append(';').append(params);
    }
    return ct.toString();
  }

  // _______________________________________________________________________
  // Accessors

  /**
   * Returns the primary type component of this content-type.
   */
  public String getPrimaryType() {
    return primaryType;
  }

  /**
   * Sets the primary type component of this content-type.
   */
  public void setPrimaryType(String primaryType) {
    this.primaryType = primaryType;
  }

  /**
   * Returns the subtype component of this content-type.
   */
  public String getSubType() {
    return subType;
  }

  /**
   * Sets the subtype component of this content-type.
   */
  public void setSubType(String subType) {
    this.subType = subType;
  }

}
