/*
 * Resolves stylesheet hrefs into parsed Sources, first looking in a per-instance cache keyed by
 * the exact href string. An href like "name:rest" picks a protocol registered earlier through
 * addProtocol. An href with no colon, given a base, is read relative to the directory holding the
 * base file. The chosen protocol maps the resource to a path and loads it, and the result is
 * cached only when that protocol's isCached allows it.
 */
package norvora.util.common.util.xml;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;

/**
 * Custom URI resolver
 */
public class CachingURIResolver implements URIResolver {

  /**
   * Cache of resolved data
   */
  private final Map<String, Source> cache;

  /**
   * Supported protocols (protocolName - protocol factory mapping)
   */
  private final Map<String, Protocol> protocols;

  /**
   * Constructor.
   */
  public CachingURIResolver() {
    this.cache = new HashMap<String, Source>();
    this.protocols = new HashMap<String, Protocol>();
  }

  /**
   * Register a protocol for future use
   * @param protocol
   */
  public void addProtocol(Protocol protocol) {
    this.protocols.put(protocol.getProtocolName(), protocol);
  }

  public Source resolve(String href, String base) throws TransformerException {

    String protocolName = null;
    String resource = null;
    Source source = null;
    Protocol protocol = null;

    // If URI already exists in cache, return it!
    source = cache.get(href);
    if (source != null) {
      return source;
    }

    // Only a colon after the first character names a protocol: "lib:a.xsl" gives protocol "lib"
    // and resource "a.xsl", while "lib:" leaves the resource null.
    int iColon = href.indexOf(':');

    if (iColon > 0) {
      protocolName = href.substring(0, iColon);
      if (iColon < (href.length() - 1)) {
        resource = href.substring(iColon + 1);
      }
    }

    // Example: base "file:/x/main.xsl" with href "inc.xsl" resolves to "/x/inc.xsl". This ad hoc
    // protocol has no extension and caching turned off.
    if ((protocolName == null) && (base != null)) {
      try {
        resource = href;
        // Local file resolver
        protocol = new SimpleProtocol("file", new File(new URI(base))
            .getParent(), null, false);
      } catch (URISyntaxException | IllegalArgumentException e) {
        throw new TransformerException("Invalid URI Format: " + href, e);
      }
    } else if (protocolName != null) {
      // A name never registered yields null here and ends in the "Invalid URI Protocol" error, as
      // does no colon with a null base.
      protocol = protocols.get(protocolName);
    }

    if (protocol != null) {
      source = protocol.getSource(protocol.resolveResource(resource));
      // The key is the original href, not the resolved path, so two hrefs that reach the same file
      // are cached separately.
      if ((source != null) && (protocol.isCached())) {
        this.cache.put(href, source);
      }

      if (source != null) {
        return source;
      } else {
        throw new TransformerException("Invalid URI Resource: " + href);
      }
    } else {
      throw new TransformerException("Invalid URI Protocol: " + href);
    }
  }

  /**
   * Releases all resources in the cache
   *
   */
  public void clearCache() {
    this.cache.clear();
  }

}
