package norvora.util.client.model;

import norvora.util.common.path.Path;

import java.io.Serializable;

/**
 * Interface class representing a field's binding, i.e a field value, and
 * possibly the options for the field.
 */
public interface Binding
  extends Serializable {

  /**
   * Gets the source, i.e. the path for the field value.
   * 
   * @return the source
   */
  public Path getSourcePath();

  /**
   * Gets the source alias, i.e. the path to the alias of the field value.
   * This may be <code>null</code> if the field is not an aliased field.
   * 
   * @return the source alias
   */
  public Path getSourceAliasPath();

  /**
   * Gets the options, i.e. the path for the field options.
   * 
   * @return the options, or <code>null</code> if the field has no options.
   */
  public Path getOptionsPath();

  /**
   * Gets the options alias, i.e. the path to the alias of the options.
   * This may be <code>null</code> if the field options are not on an aliased
   * structure.
   * 
   * @return the options alias, or <code>null</code> if the field has no
   *         options.
   */
  public Path getOptionsAliasPath();

  /**
   * Gets the target, i.e. the path for the field to be mapped to on the
   * server side.
   * 
   * @return the target
   */
  public Path getTargetPath();

}
