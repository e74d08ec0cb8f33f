package norvora.util.common.message;

import norvora.util.common.JDEException;
import norvora.util.common.message.generated.RuntimeMessages;

import java.io.Serializable;

/**
 * Message system exception ancestor class.
 */
public class MessageException extends JDEException implements
  RuntimeMessages, Serializable {

  /**
   * Serial ID.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Message system catalog for non-localized mode.
   */
  private static final String MESSAGE_CATALOG =
    "norvora.util.common.message.generated.RuntimeMessages";

  /**
   * Message system localizer for non-localized mode.
   */
  private static final MessageLocalizer MESSAGE_LOCALIZER =
    new CatalogMessageLocalizer(MESSAGE_CATALOG);

  /**
   * Message system builder for non-localized mode.
   */
  private static final MessageBuilder MESSAGE_BUILDER =
    new InternalMessageBuilder();

  /**
   * Constructs the exception with the message ID.
   * 
   * @param messageID
   *        The message ID
   */
  public MessageException(int messageID) {

    super(messageID);
  }

  /**
   * Constructs the exception with the message ID and substitution argument
   * values.
   * 
   * @param messageID
   *        The message ID
   * @param arg0
   *        An exception parameter
   */
  public MessageException(int messageID, String arg0) {

    super(messageID, arg0);
  }

  /**
   * Constructs the exception with all required parameters.
   * 
   * @param messageID
   *        The message ID
   * @param arg0
   *        Argument zero
   * @param cause
   *        The cause of the exception
   */
  public MessageException(int messageID, String arg0, Throwable cause) {

    super(messageID, arg0, cause);
  }

  /**
   * Override of the inherited method to return an internal message builder.
   * 
   * @return The message builder
   */
  public MessageBuilder getMessageBuilder() {

    // Shared by all instances. It appends only the first argument and does not parse % markers.
    return MESSAGE_BUILDER;
  }

  /**
   * Override of the inherited method to return an internal message localizer.
   * 
   * @return The message localizer
   */
  public MessageLocalizer getMessageLocalizer() {

    // Shared by all instances and bound to the RuntimeMessages bundle, where messages are looked
    // up by numeric ID.
    return MESSAGE_LOCALIZER;
  }
}
