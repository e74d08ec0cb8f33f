package norvora.util.common;

import norvora.util.common.message.DefaultMessage;
import norvora.util.common.message.Message;
import norvora.util.common.message.MessageBuilder;
import norvora.util.common.message.SimpleMessageBuilder;
import norvora.util.common.util.xml.XMLEscaper;

import java.io.Serializable;
import java.util.Locale;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Base class for application exceptions specifying a unique Message ID.
 */
public abstract class JDEException extends Exception implements JDEExceptionType, Serializable
{
  /**
   * Default serial version UID.
  */
  private static final long serialVersionUID = 1L;

  /**
   * One shared builder serves every instance and is what getMessageBuilder returns.
   */
  private static final MessageBuilder JDE_MESSAGE_BUILDER = new SimpleMessageBuilder();

  private JDEExceptionSupport support;

  private JDEException nextException;

  /**
   * Create a new JDEException instance.
   *
   * @param messageID  The id of the exception message.
   */
  public JDEException(int messageID) {

    // The cast selects the String[] constructor, so no arguments are stored rather than a single
    // null argument.
    this(messageID, (String[])null, null);
  }

  /**
   * Create a new JDEException instance.
   *
   * @param messageID  The id of the exception message.
   * @param cause The cause of the exception.
   */
  public JDEException(int messageID, Throwable cause) {

    this(messageID, (String[])null, cause);
  }

  /**
   * Creates a new JDEException instance.
   *
   * @param messageID The id of the exception message.
   * @param arguments The arguments of the exception message.
   */
  public JDEException(int messageID, String[] arguments) {

    this(messageID, arguments, null);
  }

  /**
   * Create a new JDEException instance.
   *
   * @param messageID  The id of the exception message.
   * @param arguments The arguments of the exception message.
   * @param cause  The cause of the exception.
   */
  public JDEException(int messageID, String[] arguments, Throwable cause) {

    // The cause goes to Exception and the message details go to the support object.
    // getMessageLocalizer and getMessageBuilder are called during construction, so subclass
    // overrides run before the subclass's own fields are set.
    super(cause);
    setSupport(
      new JDEExceptionSupport(
        new DefaultMessage(messageID, escapeArgs(arguments)),
        getMessageLocalizer(), getMessageBuilder()));
  }

  /**
   * Create a new JDEException instance.
   *
   * @param messageID The id of the exception message.
   * @param argument The argument of the exception message.
   */
  public JDEException(int messageID, String argument) {

    // A single argument becomes a one-element array and is XML-escaped like the others.
    this(messageID, new String[] {argument},  null);
  }

  /**
   * Create a new JDEException instance.
   *
   * @param messageID  The id of the exception message.
   * @param argument  The argument of the exception message.
   * @param cause  The cause of the exception.
   */
  public JDEException(int messageID, String argument, Throwable cause) {

    this(messageID, new String[] {argument}, cause);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getMessage(Locale locale) {

    return getSupport().getMessage(locale);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public MessageBuilder getMessageBuilder() {
    return JDE_MESSAGE_BUILDER;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getLocalizedMessage() {

    return getMessage(Locale.getDefault());
  }

  /**
   * Returns the message in the platform's default localization.
   *
   * @return The message in the platform's default localization.
   */
  @Override
  public String getMessage() {

    // Both getMessage and getLocalizedMessage resolve through the support object in the default
    // locale, so a missing message definition surfaces as a RuntimeException.
    return getLocalizedMessage();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {

    return toString(Locale.getDefault());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString(Locale locale) {

    final String indent = "\n  ";

    StringBuffer result = new StringBuffer(256);

    result.append(this.getClass().getName())
      .append(": ")
      .append(getSupport().toString(locale));

    // Layout is the class name, ": " and the message, then any cause on a new line indented two
    // spaces.
    if (getCause() != null) {

      // A cause that is this exception itself is skipped, so formatting cannot recurse into
      // itself.
      if ((getCause() instanceof JDEExceptionType)
          && (getCause() != this)) {

        result.append(indent)
          .append(((JDEExceptionType) getCause()).toString(locale));
      } else if (getCause() instanceof SAXException) {

        result.append(indent);

        if (getCause() instanceof SAXParseException) {

          SAXParseException parseException = (SAXParseException)getCause();

          // A parse error gets its location prefixed, e.g. "orders.xml:12:5:" before the cause
          // text.
          if (parseException.getSystemId() != null) {

            result.append(parseException.getSystemId())
            .append(':');
          }

          // getLineNumber is not positive when no line is known, and the column is then left out
          // too.
          if (parseException.getLineNumber() > 0) {

            result.append(parseException.getLineNumber())
            .append(':')
            .append(parseException.getColumnNumber())
            .append(':');
          }
        }

        result.append(getCause().toString());

        // An exception wrapped by the SAXException goes on a further indented line.
        if(((SAXException)getCause()).getException() != null) {

          result.append(indent)
            .append(((SAXException)getCause()).getException().toString());
        }
      } else if (getCause() != this) {

        result.append(indent)
              .append(getCause().toString());
      }
    }

    return result.toString();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Message getMessageObject() {

    return getSupport().getMessageObject();
  }

  /**
   * Gets the JDEException support instance.
   *
   * @return The support instance.
   */
  protected JDEExceptionSupport getSupport() {

    return support;
  }

  /**
   * Sets the support instance for the exception.
   *
   * @param support The support instance for the exception.
   */
  protected void setSupport(JDEExceptionSupport support) {
    this.support = support;
  }

  /**
   * Add an exception to the list of exceptions.
   *
   * @param exception The exception to be added.
   *
   * @return The exception that has been added.
   */
  public JDEException addException(JDEException exception) {

    if(exception == null) {

      return this;
    } else {

      // This prepends: the argument becomes the new head and points back to this one, so
      // a.addException(b) returns b with b.getNextException() == a. A null argument leaves this as
      // the head.
      exception.setNextException(this);
      return exception;
    }
  }

  /**
   * Get the next exception in the list.
   *
   * @return The next exception in the list
   */
  public JDEException getNextException() {

    return nextException;
  }

  /**
   * Set the next exception in the list.
   *
   * @param nextException The next exception in the list.
   */
  protected void setNextException(JDEException nextException) {

    this.nextException = nextException;
  }

  /**
   * Replace with XML entities.
   *
   * @param arguments The array of Strings to be escaped.
   *
   * @return The escaped array of Strings.
   */
  protected static String[] escapeArgs(String[] arguments) {

    if (arguments != null) {

      // A new array is filled, so the caller's array is left untouched; null input stays null.
      final String[] escArguments = new String[arguments.length];

      for (int i = 0; i < arguments.length; i++) {

        escArguments[i] = XMLEscaper.escapeXML(arguments[i]);
      }

      return escArguments;
    } else {

      return null;
    }
  }
}
