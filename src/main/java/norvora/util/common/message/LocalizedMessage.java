package norvora.util.common.message;

import java.util.Locale;

/**
 * Implementation of a localized message, assignable to messages originating
 * from systems other than the jDE message system.
 * <p>
 * Localized messages originate from another message and result from the
 * substitution of the text template from the original message.
 * 
 */
public interface LocalizedMessage extends CustomMessage {

  /**
   * Returns the message.
   * 
   * @return The message
   */
  public String getMessage();

  /**
   * Returns the locale of the message.
   * 
   * @return The locale that the message is localized in
   */
  public Locale getLocale();

}
