package norvora.util.common.message;

import java.io.Serializable;
import java.util.Locale;

/**
 * Exception to wrap the message system's initialization failures.
 */
public class MessageCatalogException extends MessageException implements Serializable {

  /**
   * Serial ID.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Catalogue not found error code.
   */
  protected static final int ERR_CAT_NOT_FOUND = -100001;

  /**
   * Message resource not found error code.
   */
  protected static final int ERR_MSG_NOT_FOUND = -100002;

  /**
   * Message system default catalog.
   */
  private static final String MESSAGE_SYSTEM_CATALOG =
    "norvora.util.common.message.CatalogMessageLocalizer";

  /**
   * Message system default catalog localizer.
   */
  private static final MessageLocalizer MESSAGE_SYSTEM_LOCALIZER =
    new CatalogMessageLocalizer(MESSAGE_SYSTEM_CATALOG);

  /**
   * Default catalogue not found error code
   */
  private static final int ERR_DEF_CAT_NOT_FOUND = -100000;

  /**
   * Default catalogue not found error text.
   */
  private static final String STR_ERR_DEF_CAT_NOT_FOUND =
    "ERROR: The message system cannot find its own messages.";

  /**
   * Constructs this message.
   * 
   * @param messageID
   *        The message ID
   * @param parameter
   *        Message parameter
   */
  public MessageCatalogException(final int messageID, final String parameter) {
    super(messageID, parameter);

  }

  /**
   * Override of the inherited method to return an internal message localizer.
   * 
   * @return The message localizer
   */
  public MessageLocalizer getMessageLocalizer() {

    // Uses its own catalog rather than the one MessageException uses, so catalog errors are worded
    // from a separate bundle.
    return MESSAGE_SYSTEM_LOCALIZER;
  }

  /**
   * Override of the inherited method to format the message for internal use.
   * 
   * @param locale
   *        The locale in which the message should appear
   * @return The message
   */
  public String getMessage(Locale locale) {

    try {

      // Even on success the message ends with the -100000 code, e.g. "... (-100000)".
      return getMessageBuilder()
        .substituteArguments(
          getMessageLocalizer().localizeMessage(getMessageObject(),
            locale)).getMessage()
        + " (" + ERR_DEF_CAT_NOT_FOUND + ")";

    } catch (MessageException me) {

      try {

        // When this catalog also fails, a RuntimeException is thrown instead of returning text.
        // With no arguments given, the builder returns the fixed text as is.
        throw new RuntimeException(
          getMessageBuilder()
            .substituteArguments(
              new DefaultLocalizedMessage(ERR_DEF_CAT_NOT_FOUND,
                (String[]) null, STR_ERR_DEF_CAT_NOT_FOUND, locale))
            .getMessage()
            + " (" + ERR_DEF_CAT_NOT_FOUND + ")");

      } catch (MessageException mex) {

        // We really shouldn't get here, so fall back to the fixed text.
        throw new RuntimeException(STR_ERR_DEF_CAT_NOT_FOUND + " ("
          + ERR_DEF_CAT_NOT_FOUND + ")");
      }
    }
  }

}
