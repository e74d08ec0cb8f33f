package norvora.util.common.path;

import java.util.Arrays;

/**
 * Default implementation of the {@link Path} interface, holding the path
 * components as strings.
 */
public class DefaultPath implements Path {

  private static final long serialVersionUID = 1L;

  /**
   * Path component separator.
   */
  private static final String SEPARATOR = "/";

  /**
   * The components of the path.
   */
  private final String[] components;

  /**
   * Creates a path from an expression whose components are separated by
   * <code>/</code>.
   *
   * @param expression
   *          the path expression, e.g. <code>person/name</code>.
   */
  public DefaultPath(String expression) {

    this(expression.split(SEPARATOR));
  }

  /**
   * Creates a path from its components.
   *
   * @param components
   *          the path components.
   */
  public DefaultPath(String... components) {

    this.components = components.clone();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Path applyIndex(int position, Object index, boolean replace) {

    if (position < 0 || position >= components.length) {
      return this;
    }
    String component = components[position];
    final int bracket = component.indexOf('[');
    if (bracket >= 0) {
      if (!replace) {
        return this;
      }
      component = component.substring(0, bracket);
    }
    final String[] indexed = components.clone();
    indexed[position] = component + "[" + index + "]";
    return new DefaultPath(indexed);
  }

  /**
   * Returns the components joined with <code>/</code>.
   *
   * @return the path expression.
   */
  @Override
  public String toString() {

    return String.join(SEPARATOR, components);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean equals(Object obj) {

    return obj instanceof DefaultPath
        && Arrays.equals(components, ((DefaultPath) obj).components);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int hashCode() {

    return Arrays.hashCode(components);
  }
}
