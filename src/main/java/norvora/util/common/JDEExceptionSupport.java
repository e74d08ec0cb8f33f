package norvora.util.common;

import norvora.util.common.message.Message;
import norvora.util.common.message.MessageBuilder;
import norvora.util.common.message.MessageException;
import norvora.util.common.message.MessageLocalizer;

import java.io.Serializable;
import java.util.Locale;

/**
 * Support for implementing JDEExceptionType.
 */
public class JDEExceptionSupport implements JDEExceptionType, Serializable
{
  /**
   * Default serial version UID.
   */
  private static final long serialVersionUID = 1L;

  private MessageLocalizer localizer;

  private MessageBuilder builder;

  private Message messageObject;

  /**
   * Creates a JDEExceptionSupport.
   *
   * @param messageObject The message for the exception.
   * @param localizer The localizer for the exception.
   * @param builder The message builder for the exception.
   */
  public JDEExceptionSupport(Message messageObject,
    MessageLocalizer localizer, MessageBuilder builder) {

    // These are plain assignments; their order has no effect, and no value is checked for null.
    setMessageObject(messageObject);
    setMessageBuilder(builder);
    setMessageLocalizer(localizer);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public MessageBuilder getMessageBuilder() {

    return builder;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public MessageLocalizer getMessageLocalizer() {

    return localizer;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getMessage(Locale locale) {

    try {

      // The stored message is localized for the locale first, then its arguments are substituted.
      return getMessageBuilder()
          .substituteArguments(getMessageLocalizer().localizeMessage(
              getMessageObject(),
              locale)).getMessage();
    }
    catch (MessageException noMessageDefinition) {

      // A missing message definition becomes unchecked here, so JDEException's getMessage and
      // toString can throw it.
      throw new RuntimeException(noMessageDefinition);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString(Locale locale) {

    String message = getMessage(locale);

    // For example, message "File not found" with ID 42 gives "File not found (42)"; a null message
    // gives an empty string rather than "null".
    return message != null ? message + " (" + messageObject.getMessageID() +
        ")" : "";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {

    return toString(Locale.getDefault());
  }

  /**
   * Sets the message builder.
   *
   * @param builder The message builder.
   */
  public void setMessageBuilder(MessageBuilder builder) {

    this.builder = builder;
  }

  /**
   * Sets the message localizer.
   *
   * @param localizer The localizer for the message.
   */
  public void setMessageLocalizer(MessageLocalizer localizer) {

    this.localizer = localizer;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Message getMessageObject() {

    return messageObject;
  }

  /**
   * Sets the message object.
   *
   * @param messageObject The message object.
   */
  public void setMessageObject(Message messageObject) {

    this.messageObject = messageObject;
  }

}
