/*
 * Builds a PathText, whose string value is later read from a DataAccessor at a Path, through
 * AbstractTextBuilder. createText supplies the instance. Both setPath overloads store the path on
 * it, and the String form wraps the string in a new DefaultPath. copy accepts only a PathText
 * source and copies the base text state and then its path.
 */
package norvora.util.client.model.internal;

import norvora.util.client.model.PathTextBuilder;
import norvora.util.client.model.Text;
import norvora.util.common.path.DataAccessException;
import norvora.util.common.path.DefaultPath;
import norvora.util.common.path.Path;

/**
 * 
 * Default implementation of the {@link PathTextBuilder} interface.
 */
public class DefaultPathTextBuilder
  extends AbstractTextBuilder<PathText>
  implements PathTextBuilder {

  /**
   * {@inheritDoc}
   * 
   * @see norvora.util.client.model.TextBuilder#copy(norvora.util.client.model.Text)
   */
  @Override
  public void copy(Text text) throws DataAccessException {

    // A null source leaves the builder's text unchanged and throws nothing.
    if (text == null) {

      // Nothing to copy.
    } else if (!(text instanceof PathText)) {

      // A Text of any other type cannot supply a path, so it raises DataAccessException with this
      // builder's class name as the argument.
      throw new DataAccessException(-132000,
        getClass().getName());
    } else {

      super.copy(text);

      PathText pathText = (PathText) text;

      // PathText.setPath keeps the reference, so the copy and the source share the same Path
      // object.
      getTextInternal().setPath(pathText.getPath());
    }
  }

  /**
   * {@inheritDoc}
   * 
   * @see norvora.util.client.model.internal.AbstractTextBuilder#createText()
   */
  @Override
  protected PathText createText() {

    return new PathText();
  }

  /**
   * {@inheritDoc}
   * 
   * @see norvora.util.client.model.PathTextBuilder#setPath(norvora.util.common.path.Path)
   */
  @Override
  public void setPath(Path path) {

    getTextInternal().setPath(path);
  }

  /**
   * {@inheritDoc}
   * 
   * @see norvora.util.client.model.PathTextBuilder#setPath(java.lang.String)
   */
  @Override
  public void setPath(String path) {

    // Each call builds a new DefaultPath from the given string.
    getTextInternal().setPath(new DefaultPath(path));
  }
}
