/*
 * Builds text objects the way components are built. A text is created through createText on first
 * use, and getText returns it and clears the field, so the next call starts a new one.
 */
package norvora.util.client.model.internal;

import norvora.util.client.model.Text;
import norvora.util.common.path.DataAccessException;

public abstract class AbstractTextBuilder<T extends AbstractText> {

  /**
   * Creates a new text instance to be built.
   *
   * @return the new text instance.
   */
  protected abstract T createText();

  private T text;

  public Text getText() {

    Text newText = getTextInternal();
    setTextInternal(null);
    return newText;
  }

  protected T getTextInternal() {

    if (text == null) {
      setTextInternal(createText());
    }
    return text;
  }

  private void setTextInternal(T text) {
    this.text = text;

  }


  /**
   * Copies only the rich-text flag, leaving the content to subclasses; a null argument throws
   * NullPointerException.
   */
  protected void copy(Text textToCopy) throws DataAccessException {
    getTextInternal().setRichText(textToCopy.isRichText());

  }

  public void setRichText(boolean richText) {
    getTextInternal().setRichText(richText);
  }
}
