package norvora.util.common.util.xml;

import java.io.File;

import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;

/**
 * Generic protocol resolver - looks for resources in a static directory and
 * using a given name and file extension. Missing files yield an empty
 * source instead of an error.
 */
public class TolerantProtocol extends SimpleProtocol {

  /**
   * Constructor.
   * @param name Protocol name
   * @param baseDir Base directory
   * @param ext File extension
   */
  public TolerantProtocol(String name, String baseDir, String ext, boolean cache) {

    super(name, baseDir, ext, cache);

  }

  /**
   * Loads the resource as a DOM Source. Returns an empty source for missing
   * files.
   */
  @Override
  public DOMSource getSource(String sourceName) throws TransformerException {

    File file = new File(sourceName);
    DOMSource source = null;

    // Files that exist but cannot be parsed still throw.
    if (file.exists()) {
      source = super.getSource(sourceName);
    } else {
      // This source has no node, yet it is non-null, so CachingURIResolver treats it as a success
      // and caches it when caching is on.
      source = new DOMSource();
    }

    return source;
  }

}
