/*
 * Builds a LiteralText through AbstractTextBuilder, which gets its instance from createText.
 * setText writes the string straight into that instance. copy accepts only a LiteralText: it
 * copies the shared text state through the superclass and then the literal string.
 */
package norvora.util.client.model.internal;

import norvora.util.client.model.LiteralTextBuilder;
import norvora.util.client.model.Text;
import norvora.util.common.path.DataAccessException;

/**
 * 
 * Default implementation of the {@link LiteralTextBuilder} interface.
 */
public class DefaultLiteralTextBuilder extends
    AbstractTextBuilder<LiteralText> implements LiteralTextBuilder {

  /**
   * {@inheritDoc}
   * 
   * @see norvora.util.client.model.TextBuilder#copy(norvora.util.client.model.Text)
   */
  @Override
  public void copy(Text text) throws DataAccessException {

    // A null source is a no-op, with no exception and no change to the text being built.
    if (text == null) {

      // Nothing to copy.
    } else if (!(text instanceof LiteralText)) {

      // Any Text that is not a LiteralText is rejected, and the message argument is this builder's
      // class name.
      throw new DataAccessException(
          -132000,
          getClass().getName());
    } else {

      // Base text state is copied before the literal string, so the string is set last.
      super.copy(text);

      LiteralText literalText = (LiteralText) text;

      getTextInternal().setText(literalText.getText());
    }
  }

  /**
   * {@inheritDoc}
   * 
   * @see norvora.util.client.model.internal.AbstractTextBuilder#createText()
   */
  @Override
  protected LiteralText createText() {

    return new LiteralText();
  }

  /**
   * {@inheritDoc}
   * 
   * @see norvora.util.client.model.LiteralTextBuilder#setText(java.lang.String)
   */
  @Override
  public void setText(String text) {

    getTextInternal().setText(text);
  }
}
