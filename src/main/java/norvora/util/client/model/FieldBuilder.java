package norvora.util.client.model;

import norvora.util.common.domain.Domain;
import norvora.util.common.path.Path;

/**
 * <p>Builder for {@link Field} implementations.</p>
 */
public interface FieldBuilder
  extends ComponentBuilder<Field> {

  /**
   * Sets the source (string-based).
   * 
   * @param components The source path components.
   */
  public void setSourcePath(String... components);

  /**
   * Sets the source alias (string-based).
   * 
   * @param components The source alias path components.
   */
  public void setSourceAliasPath(String... components);

  /**
   * Sets the options (string-based).
   * 
   * @param components The options path components.
   */
  public void setOptionsPath(String... components);

  /**
   * Sets the options alias (string-based).
   * 
   * @param components The options alias path components.
   */
  public void setOptionsAliasPath(String... components);

  /**
   * Sets the target (string-based).
   * 
   * @param components The target path components.
   */
  public void setTargetPath(String... components);

  /**
   * Sets the source.
   * 
   * @param source The source path.
   */
  public void setSourcePath(Path source);

  /**
   * Sets the source alias.
   * 
   * @param sourceAlias The source alias path.
   */
  public void setSourceAliasPath(Path sourceAlias);

  /**
   * Sets the options.
   * 
   * @param options The options path.
   */
  public void setOptionsPath(Path options);

  /**
   * Sets the options alias.
   * 
   * @param optionsAlias The options alias path.
   */
  public void setOptionsAliasPath(Path optionsAlias);

  /**
   * Sets the target.
   * 
   * @param target The target path.
   */
  public void setTargetPath(Path target);

  /**
   * Sets the domain.
   * 
   * @param domain The field's domain.
   */
  public void setDomain(Domain domain);

}
