package norvora.util.common;

import norvora.util.common.message.Message;
import norvora.util.common.message.MessageBuilder;
import norvora.util.common.message.MessageLocalizer;

import java.util.Locale;

/**
 * Interface for complex messages representing the details of an exception.
 */
public interface JDEExceptionType {

  /**
   * Gets the message in the specified localization.
   *
   * @param locale
   *          The locale. Must not be <code>null</code>.
   *
   * @return The message in the specified localization.
   */
  public String getMessage(Locale locale);

  /**
   * Gets the {@link Message} instance.
   *
   * @return The {@link Message} instance.
   */
  public Message getMessageObject();

  /**
   * Gets a string representation of the message.
   *
   * @param locale
   *          The locale. Must not be <code>null</code>.
   *
   * @return A string representation of the message.
   */
  public String toString(Locale locale);

  /**
   * Gets the {@link MessageLocalizer} used to localize the message.
   *
   * @return The {@link MessageLocalizer} used in message localization.
   */
  public MessageLocalizer getMessageLocalizer();

  /**
   * Gets the {@link MessageBuilder} used to construct the message.
   *
   * @return The {@link MessageBuilder} used in message construction.
   */
  public MessageBuilder getMessageBuilder();

}
