package norvora.util.client.model;

import norvora.util.common.path.DataAccessException;

/**
 * A builder helper interface for {@link Text} instances that manages their creation logic.
 */
public interface TextBuilder {

  /**
   * Return a new {@link Text} object with the internal contents of the builder.
   * 
   * @return a new instance of the {@link Text} object instance.
   */
  public Text getText();

  /**
   * Copies the contents of the passed {@link Text} into whatever builder interface is required. This can
   * be used to copy an existing {@link Text} for example in the copy method of
   * {@link norvora.util.client.model.ComponentBuilder#copy(Component)}.
   * 
   * Implementations of this method should copy any relevant fields from the
   * passed {@link Text} object into the internal state of their {@link TextBuilder}
   * implementation.
   * 
   * @param ct the {@link Text} object to copy.
   */
  public void copy(Text ct) throws DataAccessException;

  /**
   * Sets <code>richText</code> such that:
   * 
   * <ul>
   * <li><code>true</code> if the text is rich text
   * <li><code>false</code> normal text
   * </ul>
   * 
   * @param richText <code>true</code> to signal that the text is rich
   * text, <code>false</code> otherwise.
   */
  public void setRichText(boolean richText);

}
