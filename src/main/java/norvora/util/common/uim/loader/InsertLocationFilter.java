package norvora.util.common.uim.loader;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * SAX filter that adds __line and __file attributes to every element, so later stages can tell
 * where in the source each element came from.
 */
public class InsertLocationFilter extends XMLFilterImpl {

  private final static String LINE_NO_ATTR  = "__line";
  private final static String FILE_NAME_ATTR  = "__file";
  private final String systemID;
  private Locator locator;

  /**
   * Creates a new <code>InsertLocationFilter</code>.
   *
   * @param systemID identifies the XML document being parsed
   */
  public InsertLocationFilter(String systemID) {
    this.systemID = systemID;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setDocumentLocator(Locator l) {
    // addLocationInfo reads this locator on every start tag, so a parser that never supplies one
    // causes a NullPointerException on the first element. The locator is not passed on to the
    // downstream handler.
    this.locator = l;
  }

  /**
   * Retrieve the Locator that this filter should use, as set by the parser.
   *
   * @return the Locator
   */
  protected Locator getDocumentLocator() {
    return this.locator;
  }

  /**
   * Adds line number information for the element whose start tag we are
   * processing.
   *
   * @param attributes
   *          the attributes for the start tag (to which we will add our own
   *          attribute
   * @return our SAX2 attributes parameter, with our line and file
   *         information added.
   */
  protected AttributesImpl addLocationInfo(AttributesImpl attributes) {

    attributes.addAttribute("", LINE_NO_ATTR, LINE_NO_ATTR, "CDATA",
      Integer.toString(getDocumentLocator().getLineNumber()));
    attributes.addAttribute("", FILE_NAME_ATTR, FILE_NAME_ATTR, "CDATA", systemID);

    return attributes;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void startElement(String uri, String localName, String qName,
      Attributes attributes) throws SAXException {

    // The incoming Attributes are copied because SAX parsers may reuse that object between events,
    // so it cannot be extended in place.
    super.startElement(uri, localName, qName, addLocationInfo(new AttributesImpl(attributes)));

  }
}
