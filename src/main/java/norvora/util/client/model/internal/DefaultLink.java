package norvora.util.client.model.internal;

import norvora.util.client.model.Link;
import norvora.util.common.path.Path;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Default implementation of the {@link Link} interface.
 */
public final class DefaultLink implements Link {

  private static final long serialVersionUID = 1L;

  /**
   * Map of parameter names and their corresponding paths.
   */
  private final Map<String, Path> parameters = new LinkedHashMap<String, Path>();

  private Path linkTarget;

  /**
   * Default constructor.
   */
  DefaultLink() {

    // Nothing to do here.
  }

  /**
   * Constructs a new <code>DefaultLink</code> instance to be a deep copy of
   * the supplied <code>link</code>.
   *
   * @param link
   *          The <code>Link</code> to deep copy.
   */
  DefaultLink(Link link) {

    this(link, null);
  }

  /**
   * Constructs a new <code>DefaultLink</code> instance to be a deep copy of
   * the supplied <code>link</code> and applies the supplied <code>index</code>
   * to all of the cloned paths.
   *
   * @param link
   *          The <code>Link</code> to deep copy.
   * @param index
   *          The index to apply to paths that are scoped by a collection or
   *          associative array.
   */
  DefaultLink(Link link, Object index) {

    // The source link must not be null. With a null index every path is shared with it rather than
    // re-created.
    setLinkTarget(
        DefaultFieldBuilder.getIndexedPath(
            link.getLinkTarget(), index));
  
    // Parameters are added in the source's iteration order, and the LinkedHashMap keeps that
    // order.
    for (String name : link.getParameterNames()) {

      setParameter(
          name,
          DefaultFieldBuilder.getIndexedPath(
          link.getParameter(name), index));
    }
  }

  /**
   * {@inheritDoc}
   *
   * @see norvora.util.client.model.Link#getParameter(java.lang.String)
   */
  @Override
  public Path getParameter(String name) {

    return parameters.get(name);
  }

  /**
   * {@inheritDoc}
   *
   * @see norvora.util.client.model.Link#getParameterNames()
   */
  @Override
  public Collection<String> getParameterNames() {

    // This is a read-only view over the live key set, so later setParameter calls show through and
    // names come back in insertion order.
    return Collections.unmodifiableCollection(parameters.keySet());
  }

  @Override
  public Path getLinkTarget() {

    return linkTarget;
  }

  /**
   * Sets the parameter with the specified name to the specified path.
   *
   * @param name
   *          The parameter name.
   * @param path
   *          The path for the parameter.
   */
  void setParameter(String name, Path path) {

    // Reusing a name replaces its path but keeps its original position in the order.
    parameters.put(name, path);
  }

  void setLinkTarget(Path linkTarget) {

    this.linkTarget = linkTarget;
  }
}
