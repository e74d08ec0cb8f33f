package norvora.util.common.util;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * General message utility class.
 * <br/><br/>
 * Supports the concept of a packed version of a catalogued message and various
 * pack/unpack methods.
 * <br/><br/>
 * The intent of this class is to provide a single API for the management of
 * catalogued messages.
 */
public final class MessageUtil {

  /**
   * Constructor - prevent instantiation
   */
  private MessageUtil() {
    // Do nothing
  }

  /**
   * String representation of the start of the arguments part of the "packed"
   * message.
   */
  public static final char MSG_ARG_START = '(';

  /**
   * String representation of the end of the arguments part of the "packed"
   * message.
   */
  public static final char MSG_ARG_END = ')';

  /**
   * String representation of an argument separator in the arguments part of the
   * "packed" message.
   */
  public static final char MSG_ARG_SEP = '|';

  /**
   * String representation of a detail separator in the catalog details part of
   * the "packed" message.
   */
  public static final char MSG_SEP = ':';

  /**
   * String representation of a custom catalog instance separator in the catalog
   * details part of the "packed" message.
   */
  public static final char MSG_ARG_CT_SEP = ':';

  /**
   * Escape character used to mark the character following as being
   * non-interpreted.
   * <br/><br/>
   * If this escape character needs to be seen as a normal character then it
   * also needs to be escaped.
   * <br/><br/>
   * @see EscapedStringTokenIterator
   */
  public final static char MSG_ESCAPE_CHAR = '\\';

  /**
   * Convenience method which calls the list based version of
   * {@link #packMessage(List, List)}.
   * <br/><br/>
   * @param catalogName
   * The name of the message catalogue in which the message is defined.
   * <br/><br/>
   * @param catalogEntry
   * The name of the entry in the message catalogue required to fulfill the
   * message.
   * <br/><br/>
   * @param arguments
   * The values to replace the parameters relative to the message entry
   * selected.
   * <br/><br/>
   * @return
   * A string representing the user friendly form of the message.
   * <br/><br/>
   * Example with details:
   * archdoc-import:import-moderator-complete-parameterised:(a1|a2)<br/>
   * <br/>
   */
  public static String packMessage(String catalogName, String catalogEntry,
    List<String> arguments) {

    // For example "cat", "entry" and arguments a1, a2 pack to cat:entry:(a1|a2).
    return packMessage(Arrays.asList(catalogName, catalogEntry), arguments);

  }

  /**
   * Method converts the arguments into a packed form which can be passed out of
   * the server over the various interfaces.
   * <br/><br/>
   * If arguments are present then the arguments list is populated with the
   * string representation of the arguments.
   * <br/><br/>
   * This varient allows any number of details to be passed along with parts
   * of the message.
   * <br/><br/>
   * @param details
   * The details field containing data from which a mapping can be made to the
   * catalog name, entry name and custom catalog path details.
   * <br/><br/>
   * @param arguments
   * The values to replace the parameters relative to the message entry
   * selected.
   * <br/><br/>
   * @return
   * A string representing the user friendly form of the message.
   * <br/><br/>
   * Example output message: (a1|a2)
   * <br/><br/>
   * Example with details:
   * archdoc-import:import-moderator-complete-parameterised:(a1|a2)<br/>
   * <br/>
   */
  public static String packMessage(List<String> details,
    List<String> arguments) {

    // Output String
    StringBuffer packedMessage = new StringBuffer(256);

    // Add details data to the string if present
    if ((details != null) && !details.isEmpty()) {
      // Every detail is followed by ':', the last one included; unpackMessage relies on that
      // trailing separator.
      for (String currentData : details) {
        // The details entry is escaped and then added to the String
        packedMessage.append(escapePackedValue(String.valueOf(currentData)));

        packedMessage.append(MSG_SEP);
      }
    }

    // Add the arguments to the string buffer
    packedMessage.append(MSG_ARG_START);

    // If there are arguments then add them to the String also.
    if (arguments != null && !arguments.isEmpty()) {
      // Check and separate each argument with a separator if there are several
      // arguments.
      for (Iterator<String> i = arguments.iterator(); i.hasNext();) {
        // A null argument is packed as the text "null" and unpacks as that string. An empty
        // argument packs to nothing and comes back as null, or is lost when it is the only one,
        // since "()" means no arguments.
        packedMessage.append(escapePackedValue(String.valueOf(i.next())));
        // Add a separator if there are remaining arguments.
        if (i.hasNext()) {
          // No separator after the last argument; no arguments give "()".
          packedMessage.append(MSG_ARG_SEP);
        }
      }
    }

    // End the String
    packedMessage.append(MSG_ARG_END);

    return packedMessage.toString();

  }

  /**
   * Method unpacks the argument into two separate parts. The parts that get
   * removed are the replacement arguments used to fill in the message from the
   * catalog.
   * <br/><br/>
   * The method will return the catalog name, the catalog entry name and the
   * custom instance path (to be appended to the catalog name to locate the
   * correct message file for the application). Parts are determined by
   * position in the list:
   * details.get(index):
   * 0 - catalog name
   * 1 - catalog entry name
   * 2..n - custom instance path.
   * <br/><br/>
   * The catalog name can be changed and re-inserted into the details list.
   * <br/><br/>
   * The specified Lists for the output will be cleared prior to being
   * populated.
   * <br/><br/>
   * @param packedMessage
   * The string which is the fully packed message.
   * <br/><br/>
   * @param details
   * The details field containing data from which a mapping can be made to the
   * catalog name, entry name and custom catalog path details.
   * <br/><br/>
   * @param arguments
   * The values to replace the parameters relative to the message entry
   * selected.
   * <br/><br/>
   * @conceptualError
   * If the packedMessage is null.
   * <br/><br/>
   * @blockingExceptions
   * If the packed message is malformatted.
   * <br/><br/>
   */
  public static void unpackMessage(String packedMessage, List<String> details,
    List<String> arguments) {

    if (packedMessage == null) {
      throw new NullPointerException(MessageUtil.class.getName());
    }

    // NullPointerException and IllegalArgumentException pass through unchanged. Anything else,
    // such as NoSuchElementException when a part is missing, becomes an IllegalArgumentException.
    try {
      // The lists can be cleared safely
      details.clear();
      // The lists are cleared before parsing, so on malformed input they may be left empty or
      // partly filled.
      arguments.clear();

      // Separate the details data from the arguments data at the first
      // unescaped MSG_ARG_START. Escaping is preserved so that the parts can
      // be tokenised again below.
      EscapedStringTokenIterator strTok =
        new EscapedStringTokenIterator(packedMessage, MSG_ARG_START,
          MSG_ESCAPE_CHAR, true);
      // For cat:entry:(a1|a2) this gives "cat:entry:" and "a1|a2)". Without any unescaped '(' the
      // second next() throws, which becomes an IllegalArgumentException. Input starting with '('
      // has a null details part and so no details.
      String detailsString = strTok.next();
      String remainder = strTok.next();

      // Split the details part at each unescaped MSG_SEP.
      strTok = new EscapedStringTokenIterator(detailsString, MSG_SEP,
        MSG_ESCAPE_CHAR);

      // Iterate over the output for the details String
      String currentStrToken;
      while (strTok.hasNext()) {

        currentStrToken = strTok.next();
        // The final token is what follows the last ':' and must be empty, so "cat:entry(" without
        // the trailing ':' is rejected.
        if (strTok.hasNext()) {
          // Every token followed by a separator is a detail entry.
          details.add(currentStrToken);
        } else {
          // Here, it is the part after the trailing separator.
          if (currentStrToken != null) {
            // Text after the last detail separator and before the argument
            // start is an illegal format.
            throw new IllegalArgumentException(MessageUtil.class.getName());
          }
        }
      }

      // Unless the remainder is exactly the closing argument character (no
      // arguments), parse the arguments part. A null remainder is malformed
      // and fails below.
      if (remainder == null || !((remainder.length() == 1) &&
        (remainder.charAt(0) == MSG_ARG_END))) {

        // "a1|a2)" splits into "a1|a2" and null. Escapes are kept here and removed only by the '|'
        // split below, so an escaped '|' or ')' stays literal. A remainder without ')' makes
        // next() throw.
        strTok = new EscapedStringTokenIterator(remainder, MSG_ARG_END,
          MSG_ESCAPE_CHAR, true);

        // The arguments part before the closing argument character.
        String argumentsString = strTok.next();
        // Check the iterator.
        if (strTok.next() != null) {
          // Anything after the closing argument character is illegal input.
          throw new IllegalArgumentException(MessageUtil.class.getName());
        }

        // Separate the arguments into individual values

        strTok = new EscapedStringTokenIterator(argumentsString,
          MSG_ARG_SEP, MSG_ESCAPE_CHAR);

        // "a||b" gives a, null, b; empty arguments come back as null.
        while (strTok.hasNext()) {
          // Copy the String to the arguments list remembering that the
          // String maybe a null as there are no arguments.
          arguments.add(strTok.next());
        }
      }

    } catch (NullPointerException e) {
      // Rethrow
      throw e;
    } catch (IllegalArgumentException e) {
      // Rethrow
      throw e;
    } catch (Exception e) {
      // Covert all other exceptions to an IAE
      throw new IllegalArgumentException(MessageUtil.class.getName());
    }

  }

  /**
   * Escape a String to be used as one of the "packed" messages values. The
   * escape character is {@link #MSG_ESCAPE_CHAR}.
   * 
   * @param value
   *          The String to be escaped.
   * @return The escaped string.
   */
  public static String escapePackedValue(String value) {
    // MSG_ARG_CT_SEP is the same character as MSG_SEP, so escaping MSG_SEP covers it too.
    return StringUtils.escapeString(value, MSG_ESCAPE_CHAR, new String(
      new char[]{MSG_ARG_SEP, MSG_SEP, MSG_ARG_START, MSG_ARG_END}));
  }

}
