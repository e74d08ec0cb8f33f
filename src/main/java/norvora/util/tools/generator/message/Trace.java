package norvora.util.tools.generator.message;

import norvora.util.tools.generator.Generator;

import java.io.PrintStream;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

/**
 * Class to perform tracing.
 */
public final class Trace {

  /**
   * Constructor
   */
  private Trace() {}

  /**
   * true iff progress messages are traced as well.
   */
  private static boolean stTraceProgress;

  /**
   * Used to produce clean formatted minutes/seconds/hours string
   */
  private static Date stDate = new Date();

  /**
   * Together with stDate, reused by every call to formatCurrentTime, which overwrites both each
   * time instead of allocating new ones.
   */
  private static Calendar stCal = Calendar.getInstance();

  /**
   * true iff output should be minimal
   */
  private static boolean stMinimalMessageOutput;

  /**
   * List of generator warnings
   */
  private static Vector<String> stGenerationWarningsList = new Vector<String>();

  /**
   * List of generator errors
   */
  private static Vector<String> stGenerationErrorsList = new Vector<String>();

  /**
   * Largest size of allowed message text.
   */
  private static int stMaximalScreenWidth;

  /**
   * Hashmap to hold a list of suppressed message numbers
   */
  private static HashMap<Integer, Integer> stSuppressedMessagesHashmap = new HashMap<Integer, Integer>();

  /**
   * Set the maximal allowed screen output width for messages.
   *
   * @param newScreenWidth
   */
  public static void setMaximalMessageWidth(int newScreenWidth) {
    // formatMessage uses this value minus one, so 0 or 1 leaves messages unwrapped.
    stMaximalScreenWidth = newScreenWidth;
  }

  /**
   * Set the minimal output option for this class.
   *
   * @param newStatus True if minimal output is required
   */
  public static void setMinimalMessageOutout(boolean newStatus) {
    stMinimalMessageOutput = newStatus;
  }

  /**
   * Get the number of warnings issued during model processing.
   *
   * @return number of warnings issued
   */
  public static int getNumberOfWarnings() {
    // Counts only warnings that trace put in the list. Suppressed warnings, and warnings printed
    // while minimal output is on, are not included.
    return stGenerationWarningsList.size();
  }

  /**
   * Determine whether an exception should have its message suppressed.
   *
   * @param e
   *
   * @return true if this exception type should have its messages suppressed
   *
   * @see #suppressMessages(String[])
   */
  static boolean isSuppressedMessage(Exception e) {
    // Only GeneratorException carries a message id, so any other exception is never suppressed.
    if (e instanceof GeneratorException) {
      GeneratorException genEx = (GeneratorException) e;
      return isSuppressedMessage(genEx.getMessageId());
    }
    return false;
  }

  /**
   * Determine whether a message should be suppressed.
   *
   * @param messageId messageId
   * @return true if this message should be suppressed
   *
   * @see #suppressMessages(String[])
   */
  public static boolean isSuppressedMessage(int messageId) {
    Integer messageIdKey = messageId;
    // Only key presence matters; the stored value is never read.
    return stSuppressedMessagesHashmap.containsKey(messageIdKey);
  }

  /**
   * Trace the given exception, unless its message is suppressed or it is a
   * progress message while progress tracing is off.
   *
   * @param e exception
   */
  static void trace(Exception e) {

    if (isSuppressedMessage(e)) {
      return;
    }

    PrintStream op = System.out;

    boolean isProgress = e instanceof Progress;
    // Non-progress messages always print; progress messages print only when progress tracing is
    // on. The same switch also adds stack traces for non-progress messages.
    boolean shouldPrint = !isProgress || stTraceProgress;
    boolean shouldPrintVerbose = !isProgress && stTraceProgress;

    if (!shouldPrint) {
      return;
    }
    /*
     * Output minimal error messages if minimal output is required
     */
    if (stMinimalMessageOutput && (e instanceof GeneratorException)) {
      // Minimal output skips the timestamp, the wrapping and the warning and error lists.
      op.println("# " + ((GeneratorException) e).getMinimalMessage());
      return;
    }

    String targetType = e.getClass().toString();

    // Strip off package if there is one
    int pos = targetType.lastIndexOf(".");

    if (pos > -1) {
      targetType = targetType.substring(pos + 1);
    }

    if (e instanceof Warning) {
      targetType = "Warning";

      if (Generator.shouldTreatGeneratorWarningsAsErrors()) {
        // Warnings go to stderr only when they are treated as errors.
        op = System.err;
      }
      else {
        op = System.out;
      }
    }
    else if ((e instanceof Severe) || (e instanceof Fatal)) {
      targetType = "Error";
      op = System.err;
    }
    else {
      // Any other type gets an empty label, so the text after the time starts with a single space.
      targetType = "";
    }

    String outputTargetType = targetType + " ";
    String messageText = outputTargetType
        + formatMessage(e.getLocalizedMessage(), outputTargetType.length());

    // Prepend the current time to each of the messages that are to be written
    // to the terminal so that their time can be related to activities in the
    // build log.
    String currentTime = formatCurrentTime() + ": ";

    // The indent equals the timestamp prefix, e.g. "09:05:03: " is 10 characters, so wrapped lines
    // start under the message type.
    messageText = currentTime
        + formatMessage(outputTargetType + e.getLocalizedMessage(),
            currentTime.length());

    // Add to generation warnings list if generating a warning.
    if (targetType.equalsIgnoreCase("Warning")) {
      // The stored text includes the timestamp and any line breaks from wrapping.
      stGenerationWarningsList.add(messageText);
    }
    else if (targetType.equalsIgnoreCase("Error")) {
      stGenerationErrorsList.add(messageText);
    }
    op.println(messageText);

    if (!shouldPrintVerbose) {
      return;
    }
    e.printStackTrace();
  }

  /**
   * Suppress trace output for a supplied Message Number.
   *
   * Normally this is done from command line parameter information,
   * but if this is unavailable calling the method at run time will
   * also achieve the same result.
   *
   * @param messageNumbers
   *
   * @throws GeneratorException
   */
  public static void suppressMessages(String[] messageNumbers)
    throws GeneratorException {

    // Null leaves the suppression set unchanged.
    if (null == messageNumbers) {
      return;
    }

    String currentMessageString;
    Integer currentMessageNumber;

    for (int i = 0; i < messageNumbers.length; i++) {
      currentMessageString = messageNumbers[i];

      try {
        // will automatically check for validity
        currentMessageNumber = Integer.valueOf(currentMessageString);
        // Integer.valueOf accepts a leading sign but not surrounding spaces, so " 40" is reported
        // below instead of suppressed. Duplicates simply overwrite.
        stSuppressedMessagesHashmap.put(currentMessageNumber,
            currentMessageNumber);

      } catch (NumberFormatException e) {
        // Entries before a bad one are already suppressed by the time it is reported.
        MsgFactory.msg(40340).arg("nomessage").arg(currentMessageString)
            .report();
      }
    }
  }

  /**
   * Return the current time in a formatted string
   *
   * @return The formatted time
   */
  private static String formatCurrentTime() {
    stDate.setTime(System.currentTimeMillis());
    stCal.setTime(stDate);

    // HOUR_OF_DAY gives 0 to 23. Each part is padded to two digits, e.g. 9, 5, 3 become
    // "09:05:03".
    String hr = "" + stCal.get(Calendar.HOUR_OF_DAY);
    String min = "" + stCal.get(Calendar.MINUTE);
    String sec = "" + stCal.get(Calendar.SECOND);

    if (hr.length() < 2) {
      hr = "0" + hr;
    }

    if (min.length() < 2) {
      min = "0" + min;
    }

    if (sec.length() < 2) {
      sec = "0" + sec;
    }

    return (hr + ":" + min + ":" + sec);
  }

  /**
   * Format the message to fit on the screen width at the appropriate time.
   *
   * @param message original message
   * @param indent indent level
   *
   * @return formatted message
   */
  private static String formatMessage(String message, int indent) {

    // One column is kept free; e.g. width 80 and indent 10 leave 69 characters of text per line.
    int screenWidth = stMaximalScreenWidth - 1;

    // If screen width is smaller than the indent or zero, no wrapping is performed.
    if ((screenWidth > 0) && (screenWidth > indent)
        && !message.trim().equals("")) {

      StringBuffer strIndent = new StringBuffer();

      // Every line, the first included, gets the indent. The final trim removes it from the first
      // line, where the caller has already placed its prefix.
      for (int i = 1; i <= indent; i++) {
        strIndent.append(" ");
      }

      StringBuffer formattedMessage = new StringBuffer();
      int truncateAt;
      int msgLineLength = screenWidth - indent;

      // Each pass drops what was emitted and trims the rest, so the spaces at a break are not
      // carried to the next line.
      for (String tempString = message; !tempString.equals("");
          tempString =
            tempString.substring(truncateAt).trim()) {

        if (tempString.length() <= msgLineLength) {
            formattedMessage.append(strIndent.toString()).append(tempString)
              .append("\n");
          break;
        }
        truncateAt = 0;

        // check to see if the message line is broken at a non-space at the end, and broken at a space at the next line
        if (tempString.charAt(msgLineLength) != ' ') {
          // broken at the end of a word
          if (tempString.charAt(msgLineLength) == ' ') {
            // broken at the end of a word
            formattedMessage.append(strIndent.toString()).append(
                tempString.substring(0, msgLineLength)).append("\n");
            truncateAt = msgLineLength;
          }
          else if (tempString.charAt(msgLineLength - 1) == ' ') {
            // broken at the end of a word
            formattedMessage.append(strIndent.toString()).append(
                tempString.substring(0, msgLineLength)).append("\n");
            truncateAt = msgLineLength;
          }
          else {
            // not broken at the end of a word
            int lastSpace = tempString
                .lastIndexOf(32, msgLineLength);

            // A word longer than a whole line is split hard at the limit.
            if ((lastSpace == -1) && (tempString.length() > msgLineLength)) {
              formattedMessage.append(strIndent.toString()).append(
                  tempString.substring(0, msgLineLength)).append("\n");
              truncateAt = msgLineLength;
            }
            else {
              // A space at index 0, possible when the message starts with the empty type label,
              // gives an empty line here. The trim in the loop step still makes progress, and the
              // final trim drops the blank.
              formattedMessage.append(strIndent.toString()).append(
                  tempString.substring(0, lastSpace)).append("\n");
              truncateAt = lastSpace;
            }
          }
        }
        else {
          // broken at the end of a word
          formattedMessage.append(strIndent.toString()).append(
              tempString.substring(0, msgLineLength)).append("\n");
          truncateAt = msgLineLength;
        }
      }
      // Removes the last newline, then trims the first line's indent.
      return (formattedMessage.toString()
          .substring(0, formattedMessage.toString().length() - 1))
          .trim();
    }
    else {
      // The message is returned unchanged when wrapping is off, the width is too narrow for the
      // indent, or the text is blank.
      return message;
    }
  }

  /**
   * Return true if progress messages are traced as well.
   *
   * @return true if progress messages are traced as well.
   */
  public static boolean isStTraceProgress() {
    return stTraceProgress;
  }

  /**
   * Set whether progress messages are traced as well.
   *
   * @param stTraceProgress
   */
  public static void setStTraceProgress(boolean stTraceProgress) {
    // Also turns on stack traces for non-progress messages.
    Trace.stTraceProgress = stTraceProgress;
  }

}
