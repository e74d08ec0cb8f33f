package norvora.util.common.message;

import java.io.Serializable;

/**
 * Simple message implementation.
 * <p>
 * This message class provides the absolute essentials for exception handling
 * and logging. The message ID is a compact and efficiently hashable integer
 * that is guaranteed to be available and language-neutral, and substitution
 * arguments provide additional information for the user.
 * <p>
 * Use of a severity indicator is optional, and is set to a default of
 * {@link Message#ERROR}.
 * 
 * <p>
 * The profile of this class is not complete. It should only be used to
 * represent messages originating from systems other than the jDE message
 * system.
 * 
 */
public class DefaultMessage implements Message, Serializable {

  /**
   * Serial ID.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Empty array of arguments static.
   */
  protected static final String[] NO_ARGUMENTS = new String[] {};

  /**
   * The integer message ID that identifies the exception message.
   */
  private int messageID;

  /**
   * An array of Strings that are substituted into the message template to be
   * shown to the user, in the order that they appear in the array.
   */
  private String[] arguments = NO_ARGUMENTS;

  /**
   * Argument zero, reserved for any additional identifying information that
   * cannot be easily specified in any other argument.
   */
  private String zeroArgument;

  /**
   * Severity indicator.
   */
  private String severity = Message.ERROR;

  /**
   * Constructs the message.
   */
  public DefaultMessage() {

    // Initialize this class
  }

  /**
   * Constructs the message, setting the message ID.
   * 
   * @param theMessageID Message ID
   */
  public DefaultMessage(int theMessageID) {

    // Arguments stay the shared empty array and severity stays ERROR unless they are set.
    setMessageID(theMessageID);
  }

  /**
   * Constructs the message, setting the message ID and arguments array.
   * 
   * @param theMessageID Message ID
   * @param theArguments Arguments array
   */
  public DefaultMessage(int theMessageID, String[] theArguments) {

    setMessageID(theMessageID);
    setArguments(theArguments);
  }

  /**
   * Returns the message ID.
   * 
   * @return The message ID
   */
  public int getMessageID() {

    return this.messageID;
  }

  /**
   * Returns the arguments.
   * 
   * @return The arguments
   */
  public String[] getArguments() {

    return this.arguments;
  }

  /**
   * Get argument zero.
   * 
   * @return The zero argument
   */
  public String getZeroArgument() {

    // May be null, since nothing assigns a default.
    return this.zeroArgument;
  }

  /**
   * Sets the message ID.
   * 
   * @param theMessageID The message ID
   */
  public void setMessageID(int theMessageID) {

    this.messageID = theMessageID;
  }

  /**
   * Sets the arguments.
   * 
   * @param theArguments The arguments
   */
  public void setArguments(String[] theArguments) {

    // Arguments are never null, because null becomes the shared zero-length array, which has no
    // elements to change. A non-null array is stored without copying, so the caller's later
    // changes show through.
    if (theArguments == null) {
      this.arguments = NO_ARGUMENTS;
    } else {
      this.arguments = theArguments;
    }
  }

  /**
   * Set argument zero.
   * 
   * @param theZeroArgument The zero argument
   */
  public void setZeroArgument(String theZeroArgument) {

    this.zeroArgument = theZeroArgument;
  }

  /**
   * Get message severity.
   * 
   * @return The message severity
   */
  public String getSeverity() {

    return severity;
  }

  /**
   * Set message severity.
   * 
   * @param theSeverity The message severity
   */
  public void setSeverity(String theSeverity) {

    // The value is not checked against the Message constants, and null is stored as given.
    this.severity = theSeverity;
  }
}
