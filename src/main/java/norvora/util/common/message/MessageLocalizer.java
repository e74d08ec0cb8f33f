package norvora.util.common.message;

import java.util.Locale;

/**
 * Message localization.
 */
public interface MessageLocalizer {

  /**
   * Localize a message.
   * 
   * @param inputMessage The message to localize.
   *
   * @param inputLocale The locale for the message.
   * 
   * @return The localized message.
   * 
   * @throws MessageException If there is a localization problem.
   */
  public LocalizedMessage localizeMessage(Message inputMessage,
    Locale inputLocale) throws MessageException;
}
