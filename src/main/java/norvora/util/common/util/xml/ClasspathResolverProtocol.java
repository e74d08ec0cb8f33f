package norvora.util.common.util.xml;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;

/**
 * Class used to resolve resource that exists in the classpath.
 */
public class ClasspathResolverProtocol implements Protocol {

  /**
   * Protocol name - used in URIs when referencing resources
   */
  private String protocolName;

  /**
   * Resources resolved through this protocol are cached, by default
   */
  private boolean cached = true;

  /**
   * class loader used to find the resources for this resolver
   */
  private final ClassLoader loader;
  
  /**
   * Constructor.
   * @param name Protocol name
   */
  public ClasspathResolverProtocol(String name, 
      ClassLoader loader, boolean cache) {

    // The cache argument replaces the default of true.
    setProtocolName(name);
    setCached(cache);
    this.loader = loader;
  }

  /**
   * @return Name to the resource. In this implementation, resource names are
   * absolute.
   */
  public String resolveResource(String name) {
    // Names are passed unchanged to the class loader, so they must be in class loader resource
    // form.
    return name;
  }

  /**
   * Loads the resource as a DOM Source
   */
  public DOMSource getSource(String sourceName) throws TransformerException {

  // Null means the class loader found no resource by that name.
  InputStream inputStream = loader.getResourceAsStream(sourceName);

    if (inputStream != null) {
      try {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

        // Namespace awareness is required so that prefixed elements in stylesheets and schemas
        // keep their namespace URIs.
        factory.setNamespaceAware(true);

        // The name is passed as the system id so that relative references inside the document and
        // error locations refer to it.
        return new DOMSource(
            factory.newDocumentBuilder().parse(inputStream, sourceName),
            sourceName);
      } catch (Exception e) {
        // The original exception is not chained; only its message is kept.
        throw new TransformerException("Error loading " + sourceName + ". "
            + e.getMessage());
      }
    } else {
      throw new TransformerException("Invalid URI: cannot find " + sourceName);
    }
  }

  /**
   * @return the protocolName
   */
  public String getProtocolName() {
    return protocolName;
  }

  /**
   * Protocol name - used in URIs when referencing resources
   * @param protocolName the protocolName to set
   */
  protected void setProtocolName(String protocolName) {
    this.protocolName = protocolName;
  }

  /* (non-Javadoc)
   * @see Protocol#isCached()
   */
  public boolean isCached() {
    return cached;
  }

  /**
   * Used to enable/disable resource caching
   * @param cached The cached to set.
   */
  protected void setCached(boolean cached) {
    this.cached = cached;
  }
}
