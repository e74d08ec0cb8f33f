/*
 * Builds a DefaultField step by step for the FieldBuilder contract. createComponent pairs each new
 * field with its own DefaultBinding, and every path setter depends on that pairing, because it
 * casts the field's binding to DefaultBinding before storing the path. The String-array overloads
 * turn a usable segment array into a DefaultPath and turn anything else into a null path. copy
 * fills the builder from an existing Field, passing source, source-alias and target paths through
 * getIndexedPath, while options paths are copied as they are. DefaultLink's copy constructor also
 * calls getIndexedPath.
 */
package norvora.util.client.model.internal;

import norvora.util.client.model.Component;
import norvora.util.client.model.Field;
import norvora.util.client.model.FieldBuilder;
import norvora.util.common.domain.Domain;
import norvora.util.common.path.DefaultPath;
import norvora.util.common.path.Path;

/**
 *
 * Default implementation of the {@link FieldBuilder} interface.
 */
public class DefaultFieldBuilder
  extends AbstractComponentBuilder<DefaultField, Field>
  implements FieldBuilder {

  private static final long serialVersionUID = 1L;
  
  /**
   * {@inheritDoc}
   *
   * @see norvora.util.client.model.internal.AbstractComponentBuilder#createComponent()
   */
  @Override
  protected DefaultField createComponent() {
    // The binding must be a DefaultBinding created here, since every Path setter below casts
    // getBinding() to DefaultBinding and calls it without a null check.
    DefaultField field = new DefaultField();
    field.setBinding(new DefaultBinding());
    return field;
  }

  /**
   * {@inheritDoc}
   *
   * @see norvora.util.client.model.FieldBuilder#setDomain(norvora.util.common.domain.Domain)
   */
  @Override
  public void setDomain(Domain domain) {

    getComponentInternal().setDomain(domain);
  }

  /**
   * {@inheritDoc}
   *
   * @see norvora.util.client.model.FieldBuilder#setOptionsAliasPath(java.lang.String[])
   */
  @Override
  public void setOptionsAliasPath(String... optionsAliasPath) {

    // For example, {"a","b"} becomes a two-segment DefaultPath, while null, {} or {null,"b"} all
    // clear the stored path.
    if (pathOK(optionsAliasPath)) {
      setOptionsAliasPath(new DefaultPath(optionsAliasPath));
    } else {
      // The cast picks the Path overload; a bare null would match both the Path and String-varargs
      // overloads and not compile.
      setOptionsAliasPath((Path) null);
    }
  }

  /**
   * {@inheritDoc}
   *
   * @see norvora.util.client.model.FieldBuilder#setOptionsAliasPath(norvora.util.common.path.Path)
   */
  @Override
  public void setOptionsAliasPath(Path optionsAliasPath) {

    ((DefaultBinding) getComponentInternal().getBinding())
        .setOptionsAliasPath(optionsAliasPath);
  }

  /**
   * {@inheritDoc}
   *
   * @see norvora.util.client.model.FieldBuilder#setOptionsPath(java.lang.String[])
   */
  @Override
  public void setOptionsPath(String... optionsPath) {

    if (pathOK(optionsPath)) {
      setOptionsPath(new DefaultPath(optionsPath));
    } else {
      setOptionsPath((Path) null);
    }
  }

  /**
   * {@inheritDoc}
   *
   * @see norvora.util.client.model.FieldBuilder#setOptionsPath(norvora.util.common.path.Path)
   */
  @Override
  public void setOptionsPath(Path optionsPath) {

    ((DefaultBinding) getComponentInternal().getBinding())
        .setOptionsPath(optionsPath);
  }

  /**
   * {@inheritDoc}
   *
   * @see norvora.util.client.model.FieldBuilder#setSourceAliasPath(java.lang.String[])
   */
  @Override
  public void setSourceAliasPath(String... sourceAliasPath) {

    if (pathOK(sourceAliasPath)) {
      setSourceAliasPath(new DefaultPath(sourceAliasPath));
    } else {
      setSourceAliasPath((Path) null);
    }
  }

  /**
   * {@inheritDoc}
   *
   * @see norvora.util.client.model.FieldBuilder#setSourceAliasPath(norvora.util.common.path.Path)
   */
  @Override
  public void setSourceAliasPath(Path sourceAliasPath) {

    ((DefaultBinding) getComponentInternal().getBinding())
        .setSourceAliasPath(sourceAliasPath);
  }

  /**
   * {@inheritDoc}
   *
   * @see norvora.util.client.model.FieldBuilder#setSourcePath(java.lang.String[])
   */
  @Override
  public void setSourcePath(String... sourcePath) {

    if (pathOK(sourcePath)) {
      setSourcePath(new DefaultPath(sourcePath));
    } else {
      setSourcePath((Path) null);
    }
  }

  /**
   * {@inheritDoc}
   *
   * @see norvora.util.client.model.FieldBuilder#setSourcePath(norvora.util.common.path.Path)
   */
  @Override
  public void setSourcePath(Path sourcePath) {

    ((DefaultBinding) getComponentInternal().getBinding())
        .setSourcePath(sourcePath);
  }

  /**
   * {@inheritDoc}
   *
   * @see norvora.util.client.model.FieldBuilder#setTargetPath(java.lang.String[])
   */
  @Override
  public void setTargetPath(String... targetPath) {

    if (pathOK(targetPath)) {
      setTargetPath(new DefaultPath(targetPath));
    } else {
      setTargetPath((Path) null);
    }
  }

  /**
   * {@inheritDoc}
   *
   * @see norvora.util.client.model.FieldBuilder#setTargetPath(norvora.util.common.path.Path)
   */
  @Override
  public void setTargetPath(Path targetPath) {

    ((DefaultBinding) getComponentInternal().getBinding())
        .setTargetPath(targetPath);
  }

  /**
   * {@inheritDoc}
   *
   * @see norvora.util.client.model.ComponentBuilder#copy(norvora.util.client.model.Component)
   */
  @Override
  public void copy(Component component) {

    // With a null index, getIndexedPath hands back each path unchanged, so this is a plain copy.
    copy(component, null);
  }

  /**
   * {@inheritDoc}
   *
   * @see norvora.util.client.model.ComponentBuilder#copy(norvora.util.client.model.Component,
   * java.lang.Object)
   */
  @Override
  public void copy(Component component, Object index) {

    // Copies the base component state first; the field-specific values below are then written over
    // it.
    super.copy(component, index);

    // A non-Field component, or null, gets only the base copy, and the domain and paths stay as
    // they were.
    if ((component != null) && (component instanceof Field)) {
      Field field = (Field) component;

      setDomain(field.getDomain());

      // If the source has no binding, this builder's binding paths are left untouched instead of
      // being cleared.
      if (field.getBinding() != null) {

        setSourcePath(getIndexedPath(field.getBinding().getSourcePath(),
            index));
        setSourceAliasPath(getIndexedPath(field.getBinding()
            .getSourceAliasPath(), index));
        // Options and options-alias paths are copied without applying the index, unlike the
        // source, source-alias and target paths.
        setOptionsPath(field.getBinding().getOptionsPath());
        setOptionsAliasPath(field.getBinding().getOptionsAliasPath());
        setTargetPath(getIndexedPath(field.getBinding().getTargetPath(), index));
      }
    }
  }

  /**
   * Check to see if there is a path available
   *
   * @param pathStrings
   *          path expression
   * @return true if there is a path present
   */
  private boolean pathOK(String[] pathStrings) {

    // Only the first element is checked, so {"a", null} passes and goes to the DefaultPath
    // constructor.
    return (pathStrings != null) && (pathStrings.length > 0)
        && (pathStrings[0] != null);
  }

  /**
   * Converts the specified path into an indexed scoped path.
   *
   * @param path
   *          The path to convert.
   * @param index
   *          The index to use for the scoped path.
   * @return The converted path.
   */
  static Path getIndexedPath(Path path, Object index) {

    // Stays null when the path is null, whatever the index.
    Path indexedPath = null;

    if (path != null) {
      if (index != null) {
        // With a path and an index, the result is whatever path.applyIndex(0, index, true)
        // returns.
        indexedPath = path.applyIndex(0, index, true);
      } else {
        // With no index, the same Path instance is returned, so the copy and the source share it.
        indexedPath = path;
      }
    }
    return indexedPath;
  }
}
