package norvora.util.common.util.xml;

import norvora.common.util.xml.dom.input.SAXBuilder;

import javax.xml.parsers.DocumentBuilder;

import org.xml.sax.XMLReader;

/**
 * @deprecated Use
 * {@link norvora.util.resources.XMLParserCache#getDocumentBuilder(boolean)} instead.
 */
@Deprecated
public final class XMLParserCache {

  /**
   * Do not allow default constructor to be invoked.
   */
  private XMLParserCache() {
    // Do nothing
  }

  /**
   * Get a namespace-aware DocumentBuilder from the cache.
   * The cached object is cleared and ready for use.
   * @deprecated Use
   * {@link norvora.util.resources.XMLParserCache#getDocumentBuilder(boolean)} instead.
   */
  @Deprecated
  public static DocumentBuilder getDocumentBuilderNSAware()
  {
    // Delegates to the replacement with true. Behaviour is entirely that of the replacement
    // method.
    return norvora.util.resources.XMLParserCache.getDocumentBuilder(true);
  }

  /**
   * Get a namespace-aware and Xinclude-aware XMLReader from the cache.
   * The cached object is cleared and ready for use.
   * @deprecated Use
   * {@link norvora.util.resources.XMLParserCache#getXMLReader()} instead.
   */
  @Deprecated
  public static XMLReader getXMLReader() {
    // Pure delegation, with no caching or clearing done here.
    return norvora.util.resources.XMLParserCache.getXMLReader();
  }
  
  /**
   * Get a namespace-aware and Xinclude-aware SAXBuilder from the cache.
   * The cached object is cleared and ready for use.
   * @deprecated Use {@link norvora.util.resources.XMLParserCache#getSAXBuilder()} 
   * instead.
   */
  @Deprecated
  public static SAXBuilder getSAXBuilder() {
    // Pure delegation to the replacement class.
    return norvora.util.resources.XMLParserCache.getSAXBuilder();
  }
}
