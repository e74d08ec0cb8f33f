package norvora.util.client.model;

import norvora.util.common.path.Path;

/**
 * Helper interface for building {@link Text} instances from a {@link Path}.
 */
public interface PathTextBuilder
  extends TextBuilder {

  /**
   * Sets a {@link Path} into the path text builder.
   *
   * @param path the {@link Path} to use for lookups
   */
  public void setPath(Path path);

  /**
   * Sets the path from a path expression.
   * 
   * @param pathExpression the path expression to parse.
   */
  public void setPath(String pathExpression);

}
