package norvora.util.common.message;

import java.io.Serializable;
import java.util.Locale;

/**
 * Default localized message implementation.
 * <p>
 * A localized message is converted from a message to a localized message by
 * substituting the appropriate message text template into the message ID
 * field. The specific text template chosen by the {@link MessageLocalizer} is
 * based upon the locale, and therefore the localized message should be
 * presented to the end-user without any further processing.
 * <p>
 * After a message is localized, any arguments can be substituted into the
 * message using the {@link MessageBuilder}.
 * 
 */
public class DefaultLocalizedMessage extends DefaultCustomMessage
  implements LocalizedMessage, Serializable {

  /**
   * Serial ID.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Localised text template.
   */
  private String message;

  /**
   * Locale used for localisation.
   */
  private Locale locale;

  /**
   * Constructs message.
   */
  public DefaultLocalizedMessage() {

  }

  /**
   * Constructs message.
   * 
   * @param theMessageID A message ID.
   * @param theMessage A localized text template.
   * @param theLocale Locale.
   */
  public DefaultLocalizedMessage(int theMessageID, String theMessage,
    Locale theLocale) {

    // The catalog name and ID string stay null with this constructor, and the template text is
    // stored as given.
    super(theMessageID);
    setMessage(theMessage);
    setLocale(theLocale);

  }

  /**
   * Constructs message.
   * 
   * @param messageID A message ID
   * @param arguments An array of argument.
   * @param message A message string.
   * @param locale Locale.
   */
  public DefaultLocalizedMessage(int messageID, String[] arguments,
    String message, Locale locale) {

    super(messageID, arguments);
    setMessage(message);
    setLocale(locale);

  }

  /**
   * Constructs message.
   * 
   * @param unlocalizedMessage A message to be localized.
   * @param theMessage A localized text.
   * @param theLocale Locale.
   */
  public DefaultLocalizedMessage(Message unlocalizedMessage,
    String theMessage, Locale theLocale) {

    // The array returned by the source's getArguments is stored as is, not copied.
    super(unlocalizedMessage.getMessageID(), unlocalizedMessage
      .getArguments());

    setZeroArgument(unlocalizedMessage.getZeroArgument());

    // A null severity is not copied, so the default ERROR is kept.
    if (unlocalizedMessage.getSeverity() != null) {
      setSeverity(unlocalizedMessage.getSeverity());
    }

    setMessage(theMessage);
    setLocale(theLocale);

    // The catalog name and ID string are copied only from custom messages; otherwise they stay
    // null.
    if (unlocalizedMessage instanceof CustomMessage) {
      setMessageIDString(((CustomMessage) unlocalizedMessage)
        .getMessageIDString());
      setCatalogName(((CustomMessage) unlocalizedMessage)
        .getCatalogName());
    }
  }

  /**
   * Constructs message.
   * 
   * @param localizedMessage a localized message
   * @param theMessage a string message
   */
  public DefaultLocalizedMessage(LocalizedMessage localizedMessage,
    String theMessage) {

    // Keeps every field of the given message, including its locale, and replaces only the text.
    // Both message builders use this to return their substituted result.
    this(localizedMessage, theMessage, localizedMessage.getLocale());

  }

  /**
   * Returns a message.
   * 
   * @return a string message
   */
  public String getMessage() {

    return message;
  }

  /**
   * Returns Locale.
   * 
   * @return a locale
   */
  public Locale getLocale() {

    return locale;
  }

  /**
   * Sets Locale.
   * 
   * @param theLocale A locale
   */
  public void setLocale(Locale theLocale) {

    this.locale = theLocale;
  }

  /**
   * Sets a message.
   * 
   * @param theMessage A message string.
   */
  public void setMessage(String theMessage) {

    this.message = theMessage;
  }

  /**
   * Object equality.
   * 
   * @param messageObject Test object.
   * 
   * @return Equality flag
   */
  public boolean equals(Object messageObject) {

    if (this == messageObject) {

      return true;

    } else if (messageObject == null
      || !(messageObject instanceof LocalizedMessage)) {

      return false;
    }

    LocalizedMessage message = (LocalizedMessage) messageObject;

    // Equality covers message ID, ID string, catalog name, locale and text. Arguments, zero
    // argument and severity are not compared, and any LocalizedMessage implementation can compare
    // equal.
    return getMessageID() == message.getMessageID()
      && (getMessageIDString() == message.getMessageIDString() || getMessageIDString() != null
        && getMessageIDString()
          .equals(message.getMessageIDString()))
      && (getCatalogName() == null && message.getCatalogName() == null || getCatalogName() != null
        && getCatalogName().equals(message.getCatalogName()))
      && (getLocale() == message.getLocale() || getLocale() != null
        && getLocale().equals(message.getLocale()))
      && (getMessage() == null && message.getMessage() == null || getMessage() != null
        && getMessage().equals(message.getMessage()));

  }

  /**
   * Object hash code.
   * 
   * @return The hash code
   */
  public int hashCode() {

    return super.hashCode();
  }

  /**
   * Returns string representation of message details.
   * 
   * @return The message as a string
   */
  public String toString() {

    return getClass().getName() + ": " + getMessage() + " ("
      + getMessageID() + "/" + getMessageIDString() + ")";
  }
}
