package norvora.util.common.plugin;

import norvora.util.common.JDEException;
import norvora.util.common.message.CatalogMessageLocalizer;
import norvora.util.common.message.MessageLocalizer;
import norvora.util.common.message.generated.RuntimeMessages;

/**
 * Signals that a generic Plug-in exception of some sort has occurred.
 * 
 */
public class PlugInException extends JDEException implements RuntimeMessages {

  /**
   * Serial version UID for class serialization.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Name of the plug-in message catalog.
   */
  private static final String PLUG_IN_MESSAGE_CATALOG =
      "norvora.util.common.message.generated.RuntimeMessages";

  /**
   * Private field used to store the message localizer so that there is only one
   * instance regardless of how many instances of this exception are created.
   */
  private static final MessageLocalizer PLUG_IN_MESSAGE_LOCALIZER = new CatalogMessageLocalizer(
      PLUG_IN_MESSAGE_CATALOG);

  /**
   * Creates a Plug-in exception.
   * 
   * @param messageID
   *          The message that provides a description of the exceptional
   *          condition.
   */
  public PlugInException(final int messageID) {

    super(messageID);
  }

  /**
   * Creates a Plug-in exception.
   * 
   * @param messageID
   *          The unique message ID.
   * @param cause
   *          The cause, {@link Throwable#getCause()}.
   */
  public PlugInException(final int messageID, final Throwable cause) {

    super(messageID, cause);
  }

  /**
   * Creates a Plug-in exception.
   * 
   * @param messageID
   *          The unique message ID.
   * @param arguments
   *          The message arguments.
   */
  public PlugInException(final int messageID, final String... arguments) {

    // A call with only a message ID binds to the single-argument constructor, not to this varargs
    // one.
    super(messageID, arguments);
  }

  /**
   * Creates a Plug-in exception.
   * 
   * @param messageID
   *          The unique message ID.
   * @param cause
   *          The cause, {@link Throwable#getCause()}.
   * @param arguments
   *          The message arguments.
   */
  public PlugInException(final int messageID, final Throwable cause,
      final String... arguments) {

    // The superclass takes the arguments before the cause, which is the reverse of this
    // constructor's parameter order.
    super(messageID, arguments, cause);
  }

  /**
   * All instances share one localizer over the RuntimeMessages catalog. Message IDs given to these
   * constructors are resolved through it.
   */
  @Override
  public MessageLocalizer getMessageLocalizer() {

    return PLUG_IN_MESSAGE_LOCALIZER;
  }
}
