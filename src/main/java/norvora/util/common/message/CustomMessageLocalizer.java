package norvora.util.common.message;

import java.util.Locale;

/**
 * Message localizer for custom messages.
 * 
 */
public class CustomMessageLocalizer extends CatalogMessageLocalizer {

  /**
   * Default constructor.
   */
  public CustomMessageLocalizer() {

    this(null);
  }

  /**
   * Creates the localizer.
   * 
   * @param classLoader Class loader.
   */
  public CustomMessageLocalizer(ClassLoader classLoader) {

    super(classLoader);
  }

  /**
   * Localizes a message by finding and substituting the localized message
   * template into the message.
   * 
   * @param inputMessage
   *        Message to localize.
   * @param inputLocale
   *        Locale to localize in.
   * @return The localized message.
   * @throws MessageException
   *         Top level exception if something goes wrong with localizing the
   *         message.
   */
  public LocalizedMessage localizeMessage(Message inputMessage,
    Locale inputLocale) throws MessageException {

    // The catalog name is taken from each message and stored on this instance before the lookup,
    // so it reflects the most recent message localized. Other message types fail with -131006,
    // carrying the numeric ID.
    if (inputMessage instanceof CustomMessage) {
      setCatalogName(((CustomMessage) inputMessage).getCatalogName());

      return new DefaultLocalizedMessage(inputMessage, getMessage(
        ((CustomMessage) inputMessage).getMessageIDString(), inputLocale),
        inputLocale);

    } else {
      throw new MessageException(-131006, String
        .valueOf(inputMessage.getMessageID()));
    }
  }

}
