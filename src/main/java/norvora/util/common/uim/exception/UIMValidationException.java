package norvora.util.common.uim.exception;

import norvora.util.common.JDEExceptionSupport;
import norvora.util.common.JDEExceptionType;
import norvora.util.common.message.Message;
import norvora.util.common.message.MessageBuilder;
import norvora.util.common.message.MessageException;
import norvora.util.common.message.MessageLocalizer;
import norvora.util.common.message.SimpleMessageBuilder;
import norvora.util.common.message.generated.GeneratorMessages;
import norvora.util.common.uim.exception.message.UIMValidationMessage;
import norvora.util.common.uim.exception.message.UIMValidationMessageLocalizer;
import norvora.util.common.util.xml.JDELocator;

import java.util.Locale;

import javax.xml.transform.TransformerException;

/**
 * An exception condition that may result when processing the UI model.
 */
public class UIMValidationException extends TransformerException implements
    JDEExceptionType, GeneratorMessages {

  private static final long serialVersionUID = 1L;

  /** The message resource identifier. */
  private static final String UIM_MESSAGE_CATALOG = "norvora.util.common.message.generated.GeneratorMessages";

  /** The message localizer. */
  private static final MessageLocalizer UIM_MESSAGE_LOCALIZER = new UIMValidationMessageLocalizer(
      UIM_MESSAGE_CATALOG);

  /** The message builder. */
  private static final MessageBuilder UIM_MESSAGE_BUILDER = new SimpleMessageBuilder();

  /**
   * Exception support.
   */
  private final JDEExceptionSupport support;

  /**
   * Constructor which implements a cause.
   * 
   * @param packedMessage
   *          packed exception message
   * @param cause
   *          cause of exception
   * @throws MessageException
   *           should a problem occur unpacking the parameters
   */
  public UIMValidationException(String packedMessage, UIMValidationException cause)
      throws MessageException {
    // Only a UIMValidationException can be given as the cause here.
    super(packedMessage, cause);

    // Support is built after super(), so getMessageLocalizer() and getMessageBuilder() run during
    // construction. They return static constants, which keeps this call valid. A subclass
    // overriding them would run before its own fields are set.
    support = new JDEExceptionSupport(new UIMValidationMessage(
        packedMessage), getMessageLocalizer(), getMessageBuilder());
  }

  /**
   * Constructor.
   * 
   * @param packedMessage
   *          packed exception message
   * @throws MessageException
   *           should a problem occur unpacking the parameters
   */
  public UIMValidationException(final String packedMessage)
      throws MessageException {
    super(packedMessage);

    support = new JDEExceptionSupport(new UIMValidationMessage(
        packedMessage), getMessageLocalizer(), getMessageBuilder());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public MessageBuilder getMessageBuilder() {
    return UIM_MESSAGE_BUILDER;
  }

  /**
   * The text comes from the unpacked message object, not the packed string passed to super().
   */
  @Override
  public String getMessage(Locale locale) {
    return getSupport().getMessage(locale);
  }

  @Override
  public String getMessage() {
    // Uses the default locale at the time of each call, so the text can vary if the default
    // changes.
    return getMessage(Locale.getDefault());
  }

  @Override
  public String toString() {
    return toString(Locale.getDefault());
  }

  /**
   * The output is location, a space, then the message, for example "page.uim:12:FIELD: text". With
   * no location details, the output starts with a space. Only the direct cause is appended, on its
   * own line indented by two spaces.
   */
  @Override
  public String toString(Locale locale) {
    // first obtain own location details and the message
    String result = getLocationAsString() + " "
        + getSupport().toString(locale);

    // then try to pull up cause details, if a cause exists
    if (getCause() != null) {
      // the cause may [or may not] be a JDEExceptionType
      if (getCause() instanceof JDEExceptionType) {
        result += "\n  " + ((JDEExceptionType) getCause()).toString(locale);
      } else {
        result += "\n  " + getCause().toString();
      }
    }

    return result;
  }

  /**
   * Return the current location as a String.
   * 
   * @return location
   */
  @Override
  public String getLocationAsString() {

    Message message = getSupport().getMessageObject();
    String location = "";

    // pull up locator details, if possible
    if (message instanceof UIMValidationMessage) {
      final UIMValidationMessage jdeMessage = (UIMValidationMessage) message;
      // locator is dereferenced without a null check, so a UIMValidationMessage must always carry
      // a locator.
      final JDELocator locator = jdeMessage.getLocator();

      if (locator.getSystemId() != null) {
        location += locator.getSystemId() + ":";
      }

      // Line numbers of zero or below are treated as unknown and omitted.
      if (locator.getLineNumber() > 0) {
        location += locator.getLineNumber() + ":";
      }

      // Each present part ends with a colon, so missing parts simply drop out of the location
      // string.
      if (locator.getElementName() != null) {
        location += locator.getElementName() + ":";
      }
    }

    return location;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public MessageLocalizer getMessageLocalizer() {
    return UIM_MESSAGE_LOCALIZER;
  }

  /**
   * {@inheritDoc}
   * 
   * @return A message object, which will have the expected format and
   *         substituted parameters.
   */
  @Override
  public Message getMessageObject() {
    return getSupport().getMessageObject();
  }

  /**
   * A convenience method to provide (consistently) a JDEExceptionSupport
   * object.
   * 
   * @return JDEExceptionSupport object
   */
  private JDEExceptionSupport getSupport() {
    return support;
  }
}
