package norvora.util.common.util.xml;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;

/**
 * Generic protocol resolver - looks for resources in a static directory and
 * using a given name and file extension.
 */
public class SimpleProtocol implements Protocol {

  /**
   * Protocol name - used in URIs when referencing resources
   */
  private String protocolName;

  /**
   * Base directory where resources will be looked for
   */
  private String baseDirectory;

  /**
   * File extension used when looking for resources
   */
  private String fileExtension;

  /**
   * Resources resolved through this protocol are cached, by default
   */
  private boolean cached = true;

  /**
   * Constructor.
   * @param name Protocol name
   * @param baseDir Base directory
   * @param ext File extension
   */
  public SimpleProtocol(String name, String baseDir, String ext, boolean cache) {

    // A null extension means nothing is appended to resolved names.
    setProtocolName(name);
    setFileExtension(ext);
    setCached(cache);

    // Add directory delimiter at the end of the name
    if (!baseDir.endsWith(File.separator)) {
      setBaseDirectory(baseDir + File.separator);
    } else {
      setBaseDirectory(baseDir);
    }

  }

  /**
   * @return Full/real path to the resource. In this implementation,
   * the full path is base directory + name + extension.
   */
  public String resolveResource(String name) {
    // For example, base "/xsl/", name "/common/a" and extension "xsl" give "/xsl/common/a.xsl".
    // Only one leading separator is removed.
    return getBaseDirectory()
        + ((name.startsWith(File.separator)) ? name.substring(1) : name)
        + ((getFileExtension() == null) ? "" : "." + getFileExtension());
  }

  /**
   * {@inheritDoc}
   */
  public boolean isCached() {
    return this.cached;
  }

  /**
   * {@inheritDoc}
   */
  public String getProtocolName() {
    return protocolName;
  }

  /**
   * @return the baseDirectory
   */
  protected String getBaseDirectory() {
    return baseDirectory;
  }

  /**
   * @return the file extension
   */
  protected String getFileExtension() {
    return fileExtension;
  }

  /**
   * Files will be searched from this directory
   * @param baseDirectory the baseDirectory to set
   */
  protected void setBaseDirectory(String baseDirectory) {
    this.baseDirectory = baseDirectory;
  }

  /**
   * Used to enable/disable resource caching
   * @param cached The cached to set.
   */
  protected void setCached(boolean cached) {
    this.cached = cached;
  }

  /**
   * File extension used while searching for resources
   * @param fileExtension the fileExtension to set
   */
  protected void setFileExtension(String fileExtension) {
    this.fileExtension = fileExtension;
  }

  /**
   * Protocol name - used in URIs when referencing resources
   * @param protocolName the protocolName to set
   */
  protected void setProtocolName(String protocolName) {
    this.protocolName = protocolName;
  }

  /**
   * Loads the resource as a DOM Source
   */
  public DOMSource getSource(String sourceName) throws TransformerException {

    // A relative path is resolved against the working directory.
    File file = new File(sourceName);

    // Only existence is checked. A directory passes here and then fails in parse as a load error.
    if (file.exists()) {
      try {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

        factory.setNamespaceAware(true);

        // parse(File) gives the document the file's URI as its base. sourceName becomes the
        // source's system id.
        return new DOMSource(factory.newDocumentBuilder().parse(file),
            sourceName);
      } catch (Exception e) {
        // Only the cause's message is kept.
        throw new TransformerException("Error loading " + sourceName + ". "
            + e.getMessage());
      }
    } else {
      throw new TransformerException("Invalid URI: cannot find " + sourceName);
    }
  }

}
