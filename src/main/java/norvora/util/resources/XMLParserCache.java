package norvora.util.resources;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import norvora.common.util.xml.dom.DOMException;
import norvora.common.util.xml.dom.input.SAXBuilder;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Hands out XML parsers that do not resolve external entities or DTDs.
 */
public final class XMLParserCache {

  /**
   * Per-thread builders, not namespace aware.
   */
  private static final ThreadLocal<DocumentBuilder> stBuilder = ThreadLocal
      .withInitial(() -> newDocumentBuilder(false));

  /**
   * Per-thread builders, namespace aware.
   */
  private static final ThreadLocal<DocumentBuilder> stBuilderNSAware = ThreadLocal
      .withInitial(() -> newDocumentBuilder(true));

  private XMLParserCache() {
    // static only
  }

  // ___________________________________________________________________________
  /**
   * Returns this thread's document builder, not namespace aware.
   *
   * @return a reset document builder
   */
  public static DocumentBuilder getDocumentBuilder() {
    return getDocumentBuilder(false);
  }

  /**
   * Returns this thread's document builder.
   *
   * @param namespaceAware whether the builder is namespace aware
   * @return a reset document builder
   */
  public static DocumentBuilder getDocumentBuilder(boolean namespaceAware) {
    final DocumentBuilder builder = namespaceAware ? stBuilderNSAware.get()
        : stBuilder.get();
    builder.reset();
    return builder;
  }

  /**
   * Returns a new document builder factory with external entities and external
   * DTD loading switched off.
   *
   * @return a new factory
   */
  public static DocumentBuilderFactory getDocBuilderFactory() {
    final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    try {
      factory.setFeature(XMLParserConstants.kExternalEntitiesProperty, false);
      factory.setFeature(XMLParserConstants.kParamEntitiesProperty, false);
      factory.setFeature(XMLParserConstants.kLoadExternalDTDProperty, false);
    } catch (ParserConfigurationException e) {
      throw new IllegalStateException(e);
    }
    factory.setExpandEntityReferences(false);
    return factory;
  }

  /**
   * Returns a new namespace-aware, XInclude-aware SAX reader.
   *
   * @return a new reader
   */
  public static XMLReader getXMLReader() {
    final SAXParserFactory factory = SAXParserFactory.newInstance();
    factory.setNamespaceAware(true);
    factory.setXIncludeAware(true);
    try {
      return factory.newSAXParser().getXMLReader();
    } catch (ParserConfigurationException | SAXException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Returns a new namespace-aware SAX reader that reads no external entities
   * or DTDs.
   *
   * @return a new reader
   */
  public static XMLReader getSecureXMLReader() {
    final SAXParserFactory factory = SAXParserFactory.newInstance();
    factory.setNamespaceAware(true);
    try {
      factory.setFeature(XMLParserConstants.kExternalEntitiesProperty, false);
      factory.setFeature(XMLParserConstants.kParamEntitiesProperty, false);
      factory.setFeature(XMLParserConstants.kLoadExternalDTDProperty, false);
      return factory.newSAXParser().getXMLReader();
    } catch (ParserConfigurationException | SAXException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Returns a new DOM library builder.
   *
   * @return a new SAXBuilder
   */
  public static SAXBuilder getSAXBuilder() {
    return new SAXBuilder();
  }

  /**
   * Returns a new DOM library builder that refuses any DOCTYPE.
   *
   * @return a new SAXBuilder
   */
  public static SAXBuilder getSAXBuilderDisallowAllDTD() {
    final SAXBuilder builder = new SAXBuilder();
    try {
      builder.setFeature(XMLParserConstants.kDisallowInlineDTDProperty, true);
      builder.setFeature(XMLParserConstants.kExternalEntitiesProperty, false);
      builder.setFeature(XMLParserConstants.kParamEntitiesProperty, false);
      builder.setFeature(XMLParserConstants.kLoadExternalDTDProperty, false);
    } catch (SAXException e) {
      throw new IllegalStateException(e);
    }
    return builder;
  }

  /**
   * Parses the stream with a builder that refuses any DOCTYPE.
   *
   * @param in the XML
   * @throws DOMException if the XML has a DOCTYPE or is not well formed
   */
  public static void checkForXXE(InputStream in) throws DOMException {
    getSAXBuilderDisallowAllDTD().build(in);
  }

  private static DocumentBuilder newDocumentBuilder(boolean namespaceAware) {
    final DocumentBuilderFactory factory = getDocBuilderFactory();
    factory.setNamespaceAware(namespaceAware);
    try {
      return factory.newDocumentBuilder();
    } catch (ParserConfigurationException e) {
      throw new IllegalStateException(e);
    }
  }
}
