package norvora.util.common.util;

import java.text.ParseException;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Base of RFC 2045 header values: a value followed by <code>name=value</code>
 * parameters.
 */
public abstract class AbstractHeader {

  // _______________________________________________________________________
  // Constants

  /** The characters that may not appear in a token */
  private final static String TSPECIALS = "()<>@,;:\\\"/[]?=";

  // _______________________________________________________________________
  // Class data

  /** The parameters, by lower-case name, in parse order */
  private final Map<String, String> parameters = new LinkedHashMap<String, String>();

  // _______________________________________________________________________
  // Constructors

  /**
   * Empty constructor.
   */
  protected AbstractHeader() {}

  /**
   * Copy constructor.
   *
   * @param other
   *          The header whose parameters are copied.
   */
  protected AbstractHeader(AbstractHeader other) {
    parameters.putAll(other.parameters);
  }

  // _______________________________________________________________________
  // Parsing

  /**
   * Returns the index of the first non-whitespace character from
   * <code>index</code>, or the length.
   */
  protected static int skipWhitespace(char[] chars, int index) {
    while (index < chars.length && Character.isWhitespace(chars[index])) {
      index++;
    }
    return index;
  }

  /**
   * Appends the token at <code>index</code> to the buffer.
   *
   * @return the index after the token
   * @throws ParseException
   *           If there is no token at <code>index</code>.
   */
  protected static int parseToken(StringBuilder buffer, char[] chars, int index)
      throws ParseException {
    int start = index;
    while (index < chars.length && isTokenChar(chars[index])) {
      buffer.append(chars[index]);
      index++;
    }
    if (index == start) {
      throw new ParseException("Token expected", index);
    }
    return index;
  }

  /**
   * Checks that the character at <code>index</code> is <code>expected</code>.
   *
   * @throws ParseException
   *           If the index is at the end or the character differs.
   */
  protected static void assertChar(char expected, char[] chars, int index)
      throws ParseException {
    if (index >= chars.length || chars[index] != expected) {
      throw new ParseException("'" + expected + "' expected", index);
    }
  }

  /**
   * Reads <code>name=value</code> parameters separated by <code>;</code>.
   * A value is a token or a quoted string.
   *
   * @throws ParseException
   *           If the parameters are not well-formed.
   */
  protected void parseParameters(char[] chars, int index) throws ParseException {
    StringBuilder buffer = new StringBuilder();
    while (index < chars.length) {
      index = parseToken(buffer, chars, skipWhitespace(chars, index));
      String name = buffer.toString().toLowerCase(Locale.ENGLISH);
      buffer.setLength(0);
      index = skipWhitespace(chars, index);
      assertChar('=', chars, index);
      index = skipWhitespace(chars, index + 1);
      if (index < chars.length && chars[index] == '"') {
        index++;
        while (index < chars.length && chars[index] != '"') {
          if (chars[index] == '\\') {
            index++;
          }
          if (index < chars.length) {
            buffer.append(chars[index++]);
          }
        }
        assertChar('"', chars, index);
        index++;
      } else {
        index = parseToken(buffer, chars, index);
      }
      parameters.put(name, buffer.toString());
      buffer.setLength(0);
      index = skipWhitespace(chars, index);
      if (index < chars.length) {
        assertChar(';', chars, index);
        index = skipWhitespace(chars, index + 1);
      }
    }
  }

  // _______________________________________________________________________
  // Methods

  /**
   * Returns a parameter value, the name ignoring case; null if absent.
   */
  public String getParameter(String name) {
    return parameters.get(name.toLowerCase(Locale.ENGLISH));
  }

  /**
   * Returns an RFC 2822 date parameter in milliseconds, or -1 when it is
   * absent or not a date.
   */
  public long getDateParameter(String name) {
    String value = getParameter(name);
    Date date = value == null ? null : DateUtils.parseDateTimeRFC2822(value);
    return date == null ? -1 : date.getTime();
  }

  /**
   * Returns the parameters as <code>name=value;name2="v 2"</code>.
   */
  public String toString() {
    StringBuilder result = new StringBuilder();
    for (Map.Entry<String, String> parameter : parameters.entrySet()) {
      if (result.length() > 0) {
        result.append(';');
      }
      result.append(parameter.getKey()).append('=');
      String value = parameter.getValue();
      if (isToken(value)) {
        result.append(value);
      } else {
        result.append('"').append(value.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
      }
    }
    return result.toString();
  }

  private static boolean isTokenChar(char c) {
    return c > ' ' && c < 127 && TSPECIALS.indexOf(c) < 0;
  }

  private static boolean isToken(String value) {
    if (value.length() == 0) {
      return false;
    }
    for (int i = 0; i < value.length(); i++) {
      if (!isTokenChar(value.charAt(i))) {
        return false;
      }
    }
    return true;
  }
}
