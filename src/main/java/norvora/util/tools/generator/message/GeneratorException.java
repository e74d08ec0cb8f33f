package norvora.util.tools.generator.message;

import norvora.util.tools.generator.model.UMLObject;

import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Produces message texts for a specific message number. A message text is
 * selected from the GenErrorIndex (error) property file and includes text with
 * argument placeholders and insertion text for these placeholders.
 * <p>
 * For severe errors, minierrors and fatal exceptions, GExceptions are used to
 * build the related messages.
 */
public class GeneratorException extends Exception implements Msg {

  /**
   * See: Serializable.
   */
  private static final long serialVersionUID = 1L;

  /**
   * The message number identifying this exception.
   */
  private final int msgId;

  /**
   * Holds the list of arguments to be used by this message.
   */
  private final Vector<String> arguments = new Vector<>();

  /**
   * Construct this exception with just an empty string for the message ID.
   */
  GeneratorException() {
    // Used by Progress when progress tracing is off. No catalog lookup happens, and the message ID
    // is 0.
    super("");
    this.msgId = 0;
  }

  /**
   * Construct this exception with the specified error number.
   *
   * @param id
   *          The message number identifying this exception.
   */
  GeneratorException(final int id) {
    // The text is resolved once, at construction, as "<id>: <catalog text>". For example, 30000
    // gives "30000: " followed by the catalog entry.
    super(getMessageFromResource(id));
    this.msgId = id;
  }

  /**
   * Returns the message ID for this exception.
   *
   * @return the message ID.
   */
  int getMessageId() {
    return this.msgId;
  }

  /**
   * Adds an argument string to the collection of arguments for this message.
   *
   * @param arg
   *          The argument string to add.
   */
  private void addArgument(String arg) {
    this.arguments.add(arg);
  }

  /**
   * Adds a UMLObject argument. A string dump of the UML object is used as the
   * string representation of the object.
   *
   * @param argObject
   *          The UMLObject to add.
   * @return returns itself.
   */
  @Override
  public Msg arg(final UMLObject argObject) {
    if (argObject == null) {
      // A null object is stored as a null argument. It later shows as "null" both in a placeholder
      // and in the orphaned list.
      this.addArgument((String) null);
    } else {
      this.addArgument(argObject.toString());
    }
    return this;
  }

  /**
   * Adds a String argument for use as an argument for the message.
   *
   * @param argument
   *          The string argument.
   * @return returns reference to itself.
   */
  @Override
  public Msg arg(final String argument) {
    this.addArgument(argument);
    return this;
  }

  /**
   * The message with each "%n" placeholder replaced by the n-th argument.
   * Arguments without a placeholder are appended as orphaned arguments.
   */
  @Override
  public String getLocalizedMessage() {
    // The placeholders are one-based: the first argument fills "%1" and the second fills "%2".
    String msg = this.getMessage();
    String orphanedArgs = "";
    for (int i = 0; i < this.arguments.size(); i++) {
      String placeHolder = "%" + (i + 1);
      int pos = msg.indexOf(placeHolder);
      // If an argument's placeholder is absent, the argument is kept in the orphaned list rather
      // than dropped.
      if (pos == -1) {
        // Orphans are joined with ", ". For example, "A" and "B" both orphaned give "A, B".
        if (!orphanedArgs.equals("")) {
          orphanedArgs += ", ";
        }
        orphanedArgs += this.arguments.get(i);
      } else {
        // Every occurrence is replaced. For example, "Class %1 clashes with %1" with argument "X"
        // gives "Class X clashes with X".
        while (pos > -1) {
          String argText = String.valueOf(this.arguments.get(i));
          msg = msg.substring(0, pos) + argText
              + msg.substring(pos + placeHolder.length());
          // The search resumes after the inserted text, so an argument that itself contains "%1"
          // is not substituted again and the loop ends.
          pos = msg.indexOf(placeHolder, pos + argText.length());
        }
      }
    }

    // Example: "%1 failed" with arguments "A" and "B" gives "A failed [Note: the following message
    // arguments were orphaned: B]".
    if (!orphanedArgs.equals("")) {
      msg += " [Note: the following message arguments were orphaned: "
          + orphanedArgs + "]";
    }

    return (msg);
  }

  /**
   * Retrieves the message text from the resource bundle for the specified
   * message, prefixed with the message number.
   *
   * @param id
   *          The message number identifying this text.
   * @return String The text for this message before any arguments are replaced.
   */
  static private String getMessageFromResource(final int id) {
    ResourceBundle catalog = null;
    boolean errorLookingUpMessage = false;
    // The ID prefix is always present, even when the lookup below fails.
    String messageString = id + ": ";
    try {
      // A missing bundle does not propagate. It becomes explanatory text in the message.
      catalog =
          ResourceBundle.getBundle("norvora.util.tools.generator.GenErrorIndex");
    } catch (MissingResourceException e) {
      messageString +=
          "There was a problem retrieving message '" + id
              + "', the message catalog is missing.";
      errorLookingUpMessage = true;
    }
    // The second lookup runs only if the bundle was found.
    if (!errorLookingUpMessage && catalog != null) {
      try {
        // The catalog key is the decimal ID, so a debug message looks up a negative key such as
        // "-19990".
        messageString += catalog.getString("" + id);
      } catch (MissingResourceException e) {
        messageString +=
            "There was a problem retrieving message '" + id
                + "', the message does not exist in the message catalog.";
      }
    }

    return messageString;
  }

  /**
   * Gets the message ID and the arguments (comma separated) which can be used
   * to lookup and recreate the message.
   *
   * @return The message ID with a comma separator and then a comma separated
   *         list of message arguments. This is for easy lookup in the error
   *         catalog. For example: <code>44444,parameter1,its location</code>
   *
   */
  String getMinimalMessage() {
    // Example: ID 44444 with arguments "parameter1" and "its location" gives "44444,parameter1,its
    // location". A null argument is appended as "null".
    final StringBuffer result = new StringBuffer(String.valueOf(this.msgId));
    for (int i = 0; i < this.arguments.size(); i++) {
      result.append(",");
      result.append(this.arguments.get(i));
    }
    return result.toString();
  }

  /**
   * Reports the message by passing it to the trace facility.
   *
   * @throws GeneratorException
   *           (provided for subclasses)
   */
  @Override
  public void report() throws GeneratorException {
    // The base report only traces. Fatal extends it to also throw.
    Trace.trace(this);
  }
}
