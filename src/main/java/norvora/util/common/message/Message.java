package norvora.util.common.message;

/**
 * Message system interface representing a simple message with a defined
 * severity and message arguments. The profile of this class is not complete,
 * and it should only be implemented for from systems other than the jDE
 * message system.
 * <p>
 * This message class provides the only essentials for exception handling and
 * logging. The message ID may be a compact and efficiently hashable token,
 * such as an integer or a struct, and is guaranteed to be available and
 * language-neutral in order to be safe for internal logging, and message
 * arguments provide additional information for the user. Using the default
 * message implementations provided by the message systems in these systems
 * into the jDE message system will make those messages available for further
 * processing.
 */
public interface Message {

  /**
   * The constant value for a fatal severity - processing cannot continue.
   */
  static final public String FATAL = "0";

  /**
   * The constant value for an error severity - processing of the task at hand
   * failed, but processing may continue.
   */
  static final public String ERROR = "1";

  /**
   * The constant value for an informational severity.
   */
  static final public String INFORMATIONAL = "2";

  /**
   * Returns the message ID that identifies the exception message.
   * 
   * @return The message id
   */
  public int getMessageID();

  /**
   * Returns the arguments.
   * 
   * @return The arguments
   */
  public String[] getArguments();

  /**
   * Returns the zero argument, reserved for any additional identifying
   * information that cannot be easily specified in any other argument.
   * 
   * @return The zero argument
   */
  public String getZeroArgument();

  /**
   * Sets zero argument, reserved for any additional identifying information
   * that cannot be easily specified in any other argument.
   * 
   * @param theZeroArgument
   *        The zero argument
   */
  public void setZeroArgument(String theZeroArgument);

  /**
   * Returns the message severity.
   * 
   * @return The message severity.
   */
  public String getSeverity();

  /**
   * Sets the message severity.
   * 
   * @param severity
   *        The message severity
   */
  public void setSeverity(String severity);

}
