package norvora.util.common.util.xml;

import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;

/**
 * Used to resolve namespaces.
 * This allows the location of XML schemas to be controlled without
 * altering the XML/XSL documents that use them in any way.
 */
public interface Protocol {

  /**
   * Resolve the given namespace to a file path.
   * @param name The namespace name.
   * @return The file path.
   */
  String resolveResource(String name);

  /**
   * Get the Source for the given file path.
   * @param name The file path.
   * @return The parsed document.
   */
  DOMSource getSource(String name) throws TransformerException;

  /**
   * @return true when the resource can be cached in a local cache.
   */
  boolean isCached();

  /**
   * @return Name of the protocol
   */
  String getProtocolName();

}
