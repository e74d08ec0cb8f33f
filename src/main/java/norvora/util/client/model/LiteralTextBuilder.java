package norvora.util.client.model;

/**
 * Extends the {@link TextBuilder} interface for LiteralText types.
 * 
 */
public interface LiteralTextBuilder
  extends TextBuilder {

  /**
   * Sets literal text for the given text builder context.
   * @param text The text to set for this text builder.<br>
   * Implementation can choose whether this parameter can be null or not.
   */
  public void setText(String text);

}
