package norvora.util.common.path;

import norvora.util.common.JDEException;
import norvora.util.common.message.CatalogMessageLocalizer;
import norvora.util.common.message.MessageLocalizer;
import norvora.util.common.message.generated.RuntimeMessages;

/**
 * Signals that data or a resource could not be read, written or converted.
 */
public class DataAccessException extends JDEException implements
    RuntimeMessages {

  /**
   * Serial version UID for class serialization.
   */
  private static final long serialVersionUID = 1L;

  /**
   * The message localizer, shared by all instances. Static because the
   * <code>JDEException</code> constructor asks for it before instance fields
   * are set.
   */
  private static final MessageLocalizer MESSAGE_LOCALIZER =
      new CatalogMessageLocalizer(
          "norvora.util.common.message.generated.RuntimeMessages");

  /**
   * Creates a data access exception.
   *
   * @param messageID
   *          The unique message ID.
   */
  public DataAccessException(final int messageID) {

    super(messageID);
  }

  /**
   * Creates a data access exception.
   *
   * @param messageID
   *          The unique message ID.
   * @param arguments
   *          The message arguments.
   */
  public DataAccessException(final int messageID, final String... arguments) {

    super(messageID, arguments);
  }

  /**
   * Creates a data access exception.
   *
   * @param messageID
   *          The unique message ID.
   * @param cause
   *          The cause, {@link Throwable#getCause()}.
   * @param arguments
   *          The message arguments.
   */
  public DataAccessException(final int messageID, final Throwable cause,
      final String... arguments) {

    super(messageID, arguments, cause);
  }

  @Override
  public MessageLocalizer getMessageLocalizer() {

    return MESSAGE_LOCALIZER;
  }
}
