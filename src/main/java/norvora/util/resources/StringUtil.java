package norvora.util.resources;

import norvora.util.common.util.StringUtils;
import norvora.util.type.StringList;

/**
 * String helpers used by the runtime and the generator.
 */
public final class StringUtil {

  private StringUtil() {
    // static only
  }

  /**
   * Tests for a null or empty string.
   *
   * @param value the string
   * @return true if null or empty
   */
  public static boolean isNullOrEmpty(String value) {
    return StringUtils.isNullOrEmpty(value);
  }

  /**
   * Replaces every occurrence of <code>from</code> by <code>to</code>.
   *
   * @param text the text, may be null
   * @param from the text to replace
   * @param to the replacement
   * @return the new text, or null for null text
   */
  public static String replace(String text, String from, String to) {
    return text == null ? null : text.replace(from, to);
  }

  /**
   * Splits a text at each delimiter; tokens are not trimmed and empty tokens
   * are kept.
   *
   * @param text the text, may be null
   * @param delimiter the delimiter
   * @return the tokens, empty for null text
   */
  public static StringList delimitedText2StringList(String text,
      char delimiter) {
    final StringList result = new StringList();
    if (text == null) {
      return result;
    }
    int start = 0;
    int end;
    while ((end = text.indexOf(delimiter, start)) >= 0) {
      result.add(text.substring(start, end));
      start = end + 1;
    }
    result.add(text.substring(start));
    return result;
  }
}
