package norvora.util.client.model.internal;

import norvora.util.common.path.DataAccessor;

import java.util.Locale;

/**
 * A text whose value is a fixed string.
 */
public class LiteralText extends AbstractText {

  private static final long serialVersionUID = 1L;

  private String text;

  /**
   * Returns the text.
   *
   * @see norvora.util.client.model.internal.AbstractText#toString(norvora.util.common.path.DataAccessor,
   *      java.util.Locale)
   */
  @Override
  public String toString(DataAccessor accessor, Locale locale) {

    return getText();
  }

  /**
   * Gets the text.
   *
   * @return the text.
   */
  public String getText() {

    return text;
  }

  /**
   * Sets the text.
   *
   * @param text
   *          the text.
   */
  public void setText(String text) {

    this.text = text;
  }
}
