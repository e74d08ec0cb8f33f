package norvora.util.common.message;

import java.io.Serializable;
import java.util.Locale;

/**
 * Message artifact substitution and translation.
 * 
 */
public abstract class AbstractMessageBuilder implements MessageBuilder,
  Serializable {

  /**
   * Temp marker constant.
   */
  public static final char TEMP_MARKER = '\u200B';

  /**
   * Message initial state.
   */
  private static final int MSG_COPY = 1;

  /**
   * Escape message copy state.
   */
  private static final int MSG_COPY_ESCAPE = 2;

  /**
   * Message start index state.
   */
  private static final int MSG_START_INDEX = 3;

  /**
   * Message copy index state.
   */
  private static final int MSG_COPY_INDEX = 4;

  /**
   * Message artifact marker placement flag.
   */
  private boolean useTempMarker;

  /**
   * Get USE_TEMP_MARKER flag.
   * 
   * @return USE_TEMP_MARKER flag
   */
  public boolean isUseTempMarker() {

    return useTempMarker;
  }

  /**
   * Set USE_TEMP_MARKER flag.
   * 
   * @param arg USE_TEMP_MARKER flag
   */
  public void setUseTempMarker(boolean arg) {

    useTempMarker = arg;
  }

  /**
   * Substitute message arguments into the message.
   * 
   * @param input The message to format.
   * 
   * @return The formatted message.
   * 
   * @throws MessageException If there is a formatting problem.
   */
  public LocalizedMessage substituteArguments(LocalizedMessage input)
    throws MessageException {

    // Check for bad input
    if (input == null || input.getMessage() == null
      || input.getMessage().length() == 0) {

      // Null input, null text or empty text is returned as is, without a new object.
      return input;
    }

    StringBuffer result = new StringBuffer(256);
    StringBuffer indexString = new StringBuffer(5);

    // Start processing in the initial state and iterate over the input
    char[] message = input.getMessage().toCharArray();
    // Worked example: in "Got %1s items", '%' starts an index, "1" is the index and the following
    // 's' is the type code. The type code is consumed, not copied, so the output holds
    // getArguments()[0] formatted for 's'. A backslash copies the next character literally, so
    // "\%" gives "%".
    int state = MSG_COPY;

    // Any MessageException raised while parsing or formatting is rewrapped as -131001 with the
    // whole template, keeping the original as its cause.
    try {
      for (int i = 0; i < message.length; i++) {

        char c = message[i];

        switch (state) {

          case MSG_COPY:

            // The initial state copies characters to the output except in 
            // a few special cases
            switch (c) {

              case '%':
                state = MSG_START_INDEX;
              break;

              case '\\':
                state = MSG_COPY_ESCAPE;
              break;

              default:
                result.append(c);
              break;
            }
          break;

          case MSG_COPY_ESCAPE:

            // Copy escaped characters in an unmodified form
            result.append(c);
            state = MSG_COPY;
          break;

          case MSG_START_INDEX:

            // Get the first digit of the index to replace
            if (Character.isDigit(c)) {
              // Clears the digits left over from the previous argument.
              indexString.delete(0, indexString.length());
              indexString.append(c);
              state = MSG_COPY_INDEX;
            } else {
              // This is not an argument replacement but a stray % sign
              // This is an error condition for which no recovery is possible
              throw new MessageException(-131002, String.valueOf(c));
            }
          break;

          case MSG_COPY_INDEX:

            if (Character.isDigit(c)) {

              // Copy subsequent digits of the number
              indexString.append(c);

            } else {

              // Now format the requested argument and reset the state
              if (useTempMarker) {
                // When the flag is set, each substituted value is wrapped in a pair of zero-width
                // spaces.
                result.append(TEMP_MARKER);
              }

              // Any non-digit ends the index and becomes the type code, including a space, which
              // is then dropped from the output.
              result.append(formatArgument(input, indexString.toString(), c));

              if (useTempMarker) {
                result.append(TEMP_MARKER);
              }

              state = MSG_COPY;
            }
          break;
        }
      }
    } catch (MessageException me) {
      // Get the error message out of the cause
      throw new MessageException(-131001, input.getMessage(), me);
    }

    // Make sure we finished in the initial state
    if (state != MSG_COPY) {
      // The template is rejected if it ends inside an escape, after a lone '%', or after index
      // digits with no type code (e.g. "... %2").
      throw new MessageException(-131001, input.getMessage());
    }

    return new DefaultLocalizedMessage(input, result.toString());
  }

  /**
   * Format a substitution argument into the message.
   * 
   * @param message The original message.
   * 
   * @param indexString The string containing the argument index.
   * 
   * @param typeCode The argument type character code.
   * 
   * @return The formatted argument.
   * 
   * @throws MessageException If there is a formatting problem.
   */
  private String formatArgument(LocalizedMessage message,
    String indexString, char typeCode) throws MessageException {

    // Format the argument for output
    try {

      // An index of 0 selects the zero argument, and n >= 1 selects getArguments()[n - 1]. An
      // index past the array end (e.g. %3 with two arguments) or too large for an int is reported
      // as -131004.
      int index = Integer.parseInt(indexString.toString());

      if (index > 0) {
        return formatArgument(message.getArguments()[index - 1],
          message.getLocale(), typeCode);

      } else if (index == 0) {
        return formatArgument(message.getZeroArgument(),
          message.getLocale(), typeCode);

      } else {
        throw new NumberFormatException();
      }

    } catch (NullPointerException e) {
      // Any NullPointerException raised while formatting, such as one from a null arguments array,
      // becomes -131003 without the index.
      throw new MessageException(-131003);
    } catch (NumberFormatException e) {
      throw new MessageException(-131004, indexString);
    } catch (IndexOutOfBoundsException e) {
      throw new MessageException(-131004, indexString);
    }
  }

  /**
   * Abstract method to get the formatted argument string.
   * 
   * @param argument Argument to be formatted.
   * 
   * @param locale Argument locale.
   * 
   * @param typeCode Type code of argument.
   * 
   * @return The formatted argument string.
   * 
   * @throws MessageException Top level exception if something goes wrong with
   * formatting the argument.
   */
  protected abstract String formatArgument(String argument, Locale locale,
    char typeCode) throws MessageException;
}
