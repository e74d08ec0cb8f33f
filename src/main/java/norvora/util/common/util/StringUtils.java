package norvora.util.common.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * String utilities.
 */
public class StringUtils {

  /**
   * Construct a new <code>StringUtils</code>.
   */
  protected StringUtils() {

    // Do nothing.
  }

  /**
   * Checks if the supplied string is a valid Java identifier.
   *
   * @param identifier The string to check.
   * @return True if and only if the supplied string is a valid Java identifier.
   */
  public static boolean isJavaIdentifier(final String identifier) {

    if (identifier == null) {
      return false;
    } else {
      return isJavaIdentifier(identifier.toCharArray());
    }
  }

  /**
   * Checks if the supplied character array is a valid Java identifier.
   *
   * @param chars The character array to check.
   * @return True if and only if the supplied character array is a valid Java
   * identifier.
   */
  public static boolean isJavaIdentifier(final char[] chars) {

    // An empty array is not an identifier, and the first char has the stricter start rule.
    if (chars == null || chars.length == 0
      || !Character.isJavaIdentifierStart(chars[0])) {
      return false;
    }
    for (int i = 1; i < chars.length; i++) {
      if (!Character.isJavaIdentifierPart(chars[i])) {
        return false;
      }
    }
    return true;
  }

  /**
   * Returns a Java compatible identifier based on the supplied string. This
   * involves encoding any character in the supplied string that is invalid. The
   * encoded value of an invalid character will be:
   *
   * <pre>
   *  _hhhh_
   * </pre>
   *
   * that is the character is replaced with a '_', followed by the lowercase
   * hexadecimal representation of the character, followed by a '_'.
   *
   * @param value The string used to form the identifier.
   * @return The corresponding Java identifier.
   */
  public static String makeJavaIdentifier(final String value) {

    return makeJavaIdentifier(value, null);
  }

  /**
   * Returns a Java compatible identifier based on the supplied string. This
   * involves encoding any character in the supplied string that is invalid. The
   * encoded value of an invalid character will be:
   *
   * <pre>
   *  _hhhh_
   * </pre>
   *
   * that is the character is replaced with a '_', followed by the lowercase
   * hexadecimal representation of the character, followed by a '_'. Optionally
   * an identifier prefix can be provided - which will be prepended to the final
   * identifier created.
   *
   * @param value The string to use to form the identifier.
   * @param prefix Prefix to prepend onto the generated identifier.
   * @return The corresponding Java identifier.
   */
  public static String makeJavaIdentifier(final String value,
    final String prefix) {

    // A null value throws NullPointerException. The prefix is prepended as is and is never
    // checked.
    final StringBuffer result = new StringBuffer(value.length() + 20);
    final char[] chars = value.toCharArray();

    if (prefix != null) {
      result.append(prefix);
    }
    for (int i = 0; i < chars.length; i++) {
      final char c = chars[i];
      // '_' is itself encoded so that it cannot be mistaken for an escape. A leading char that may
      // only appear later, such as a digit, is encoded too: "1a b" becomes "_31_a_20_b".
      if (c == '_' || !Character.isJavaIdentifierPart(c)
        || i == 0 && !Character.isJavaIdentifierStart(c)) {
        result.append('_');
        // The hex has no padding, so an escape is not fixed width (a space gives _20_).
        result.append(Integer.toHexString(c));
        result.append('_');
      } else {
        result.append(c);
      }
    }
    return result.toString();
  }

  /**
   * Evaluates a boolean flag.
   *
   * @param value The text to evaluate.
   *
   * @return A {@link Boolean#TRUE TRUE} or {@link Boolean#FALSE FALSE},
   * otherwise <CODE>null</CODE> will be returned indicating that the text
   * was not a known flag.
   */
  public static Boolean evaluateFlag(final String value) {

    Boolean flag = null;
    // A null value throws NullPointerException. Matching ignores case, and any other text gives
    // null.
    final String lcValue = value.toLowerCase();
    if ("true".equals(lcValue) || "yes".equals(lcValue)
      || "on".equals(lcValue)) {
      flag = Boolean.TRUE;
    } else if ("false".equals(lcValue) || "no".equals(lcValue)
      || "off".equals(lcValue)) {
      flag = Boolean.FALSE;
    }

    return flag;
  }

  /**
   * Creates a new string with all consecutive spaces converted to a single
   * space.
   *
   * @param text The text to modify.
   * @return The modified string.
   */
  public static String compressBlanks(final String text) {

    // If the text is empty then return it right away.
    if (text.length() == 0) {
      return text;
    }

    // Extract characters from text and compact them in place.
    final char[] array = text.toCharArray();
    // Starting as if a blank came first drops all leading whitespace.
    boolean prevWasBlank = true;
    int copyTo = 0;
    boolean white;
    for (int i = 0; i < array.length; i++) {
      white = Character.isWhitespace(array[i]);
      // Any whitespace counts, and the first char of each run is kept as it is. For example, "  a
      // \t b  " gives "a b" and "a\t b" gives "a\tb".
      if (!(white && prevWasBlank)) {
        array[copyTo] = array[i];
        copyTo++;
      }
      prevWasBlank = white;
    }
    // At most one whitespace char can remain at the end, and it is dropped; all-whitespace text
    // gives "".
    if (prevWasBlank && copyTo > 0) {
      copyTo--;
    }

    return new String(array, 0, copyTo);
  }

  /**
   * Get the class name of the specified class with all package qualification
   * stripped off. i.e. just the class name.
   *
   * @param theClass The class
   * @return the class name of the specified class with all package
   * qualification stripped off.
   */
  public static String getClassName(final Class<?> theClass) {

    String s = theClass.getName();
    final int idx = s.lastIndexOf('.');
    // Top-level classes in the default package have no '.', and the name is returned whole.
    if (idx < 0) {
      return s;
    } else {
      final int idx1 = idx + 1;

      s = s.substring(idx1);
    }
    return s;
  }

  /**
   * Extracts the package name from the supplied fully qualified class name. The
   * package name is the substring up to and including the last '.' in the
   * class name. If no '.' is found within the class name then the supplied
   * class name will be returned.
   *
   * @param text The class name.
   * @return The package name.
   */
  public static String getPackageName(final String text) {

    final int idx = text.lastIndexOf(".");

    // idx > 0 means a name that starts with its only '.' (".Foo") is returned unchanged. Otherwise
    // the result keeps the trailing dot: "a.b.C" gives "a.b.".
    if (idx > 0) {
      final int idx1 = idx + 1;
      return text.substring(0, idx1);
    } else {
      return text;
    }
  }

  /**
   * Determines if a string contains only alphanumeric characters.
   *
   * @param text String to check.
   * @return True if the String is only composed of Alphanumeric characters.
   */
  public static boolean isAlphaNumeric(final String text) {

    // An empty string returns true.
    for (int i = 0; i < text.length(); i++) {
      if (!Character.isLetterOrDigit(text.charAt(i))) {
        return false;
      }
    }
    return true;
  }

  /**
   * Determines if a string contains only numeric characters.
   *
   * @param text String to check.
   * @return True if the String is only composed of digits.
   */
  public static boolean isNumeric(final String text) {

    // An empty string returns true. Non-ASCII Unicode digits also count.
    for (int i = 0; i < text.length(); i++) {
      if (!Character.isDigit(text.charAt(i))) {
        return false;
      }
    }
    return true;
  }

  /**
   * Checks to see if a string is empty.
   *
   * @param text String to check.
   * @return True if the String is not null and empty.
   */
  public static boolean isBlank(final String text) {

    // A null string is not blank, and whitespace-only text is not blank either.
    if (text != null && text.length() == 0) {
      return true;
    }
    return false;
  }

  /**
   * Removes all Whitespace characters from the beginning of a string.
   *
   * @param text String to check.
   * @return The string without leading whitespace.
   */
  public static String stripLeadingBlanks(final String text) {

    String newString = "";
    final int len = text.length();
    int i = 0;
    while (i < len && Character.isWhitespace(text.charAt(i))) {
      i++;
    }
    // All-whitespace text leaves i at len, so the result is "".
    if (i < len) {
      newString = text.substring(i, len);
    }
    return newString;
  }

  /**
   * Removes all Whitespace characters from the end of a string.
   *
   * @param text String to check.
   * @return The string without trailing whitespace.
   */
  public static String stripTrailingBlanks(final String text) {

    String newString = "";
    final int len = text.length();
    int i = len - 1;
    while (i >= 0 && Character.isWhitespace(text.charAt(i))) {
      i--;
    }
    // All-whitespace text leaves i at -1, so the result is "".
    if (i > -1) {
      newString = text.substring(0, i + 1);
    }
    return newString;
  }

  /**
   * This method is used to turn a field name into a string representing an
   * application attribute, by breaking the upper case letters into different
   * words.
   *
   * @param fieldName Name of the field that is obtained by using reflection.
   * @return string name in the word capitals
   */
  public static String parsePropertyName(final String fieldName) {

    final StringBuffer buffer = new StringBuffer(32);
    boolean firstChar = true;
    char c;
    boolean lastWasCapital = false;
    boolean lastWasDigit = false;

    // Only the part after the last '$' is used, so "Outer$innerName" gives "Inner Name".
    for (int i = fieldName.lastIndexOf('$') + 1; i < fieldName.length(); i++) {
      c = fieldName.charAt(i);
      if (firstChar) {
        firstChar = false;
        lastWasCapital = true;
        // The first char is upper-cased and treated as a capital, so a run of capitals that starts
        // the name gets no space.
        if (Character.isLetter(c) && Character.isLowerCase(c)) {
          c = Character.toUpperCase(c);
        }
      } else {
        if (Character.isLetter(c) && Character.isUpperCase(c)) {
          if (!lastWasCapital) {
            buffer.append(' ');
          }
          lastWasCapital = true;
          lastWasDigit = false;
        } else if (Character.isLetter(c)) {
          // A lowercase letter after a run of capitals moves the last capital into a new word:
          // "URLValue" gives "URL Value".
          if (lastWasCapital && buffer.length() > 1
            && buffer.charAt(buffer.length() - 2) != ' ') {
            buffer.insert(buffer.length() - 1, ' ');
          }
          lastWasCapital = false;
          lastWasDigit = false;
        } else if (Character.isDigit(c)) {
          // A space opens each run of digits, so "field2" gives "Field 2". A letter right after a
          // digit gets no space: "x2y" gives "X 2y".
          if (!lastWasDigit) {
            buffer.append(' ');
          }
          lastWasDigit = true;
          lastWasCapital = false;
        }
      }
      // Chars that are neither letters nor digits, such as '_', are kept with no space added.
      buffer.append(c);
    }

    return buffer.toString();
  }

  /**
   * Localize a string so that it corresponds to the current locale
   *
   * Input string needs to be formatted properly e.g.
   *
   * en|English|fr|French|
   *
   * If there is no match to the provided locale returns the default value.
   *
   * @param toBeLocalized   String value to be localised if required
   * @param locale          The locale to be used
   * @return                The string localised into the correct language
   */
  public static String localizeString(final String toBeLocalized,
    final Locale locale) {

    if (toBeLocalized == null || toBeLocalized.length() == 0) {
      throw new NoSuchElementException();
    }

    if (toBeLocalized.indexOf("|") == -1) {
      return toBeLocalized;
    }

    // Any string holding a '|' yields at least two tokens, so the two next() calls below cannot
    // run out.
    final StringTokenIterator tok = new StringTokenIterator(toBeLocalized, "|");

    final Map<String, String> localizedText = new HashMap<String, String>();

    String defaultLocale = tok.next();
    // The first pair is both a normal entry and the fallback text. Empty tokens come back as null.
    String defaultText = tok.next();

    localizedText.put(defaultLocale, defaultText);

    while (tok.hasNext()) {
      final String key = tok.next();
      // A key with no following text, such as the null after a trailing '|', is dropped.
      if (!tok.hasNext()) {
        break;
      }
      localizedText.put(key, tok.next());
    }

    // The full locale string is tried first, then the language alone. For example, for "fr_CA" the
    // keys tried are "fr_CA" and then "fr".
    String messageText = localizedText.get(locale.toString());

    if (messageText != null) {
      return messageText;
    }

    messageText = localizedText.get(locale.getLanguage());

    if (messageText != null) {
      return messageText;
    }

    if (defaultText != null) {
      return defaultText;
    }

    // This is reached when the default text is empty, as in "en||fr|French".
    throw new NoSuchElementException();
  }

  /**
   * Gets the fall back locale.
   *
   * @param locale The locale.
   * @return The fall back locale.
   */
  public static String getFallbackLocale(final String locale) {

    // For example, "en_GB" gives "en", and "en" gives "" as the root.
    final int index = locale.lastIndexOf('_');

    if (index > -1) {
      return locale.substring(0, index);
    } else {
      return "";
    }
  }

  /**
   * Escapes a string by prefixing each of a given set of 'special' characters
   * with a 'escape' character.
   *
   * @param string The string to escape.
   * @param escapeChar A 'escape' character.
   * @param charsToEscape Non-empty contains all characters to escape.
   * @return A new string which differs from the original string only in that
   * each occurrence of the characters in the given set are prefixed with the
   * 'escape' character.
   */
  public static String escapeString(final String string,
    final char escapeChar, final String charsToEscape) {

    final int length = string.length();
    // The buffer covers the worst case, where every char needs an escape.
    final char[] outChars = new char[length * 2];
    int i = 0;
    int j = 0;
    char c;
    while (i < length) {
      c = string.charAt(i);
      // The escape char itself is always escaped, so unescapeString can undo this. For example,
      // with '\\' and ".", "a.b" gives "a\\.b".
      if (c == escapeChar || charsToEscape.indexOf(c) != -1) {
        outChars[j++] = escapeChar;
      }
      outChars[j] = c;
      i++;
      j++;
    }
    return new String(outChars, 0, j);
  }

  /**
   * Unescapes a string by removing each of the 'escape' characters in the
   * string. If a 'escape' character is immediately followed by another 'escape'
   * character, then only the latter 'escape' character is left it the output
   * string, all other 'escape' characters are removed. An
   * IllegalArgumentException is thrown if the last character of the string is a
   * 'escape' character.
   *
   * @param string The string to unescape, may include 'escape' characters.
   * @param escapeChar The special 'escape' character to remove.
   * @return A new string which differs from the original string only in that
   * each 'escape' character has been removed.
   */
  public static String unescapeString(final String string,
    final char escapeChar) {

    final int length = string.length();
    // Output never exceeds the input length, since chars are only removed.
    final char[] outChars = new char[length];
    int j = 0;
    char c;
    boolean escapeNext = false;
    for (int i = 0; i < length; i++) {
      c = string.charAt(i);
      if (escapeNext || c != escapeChar) {
        escapeNext = false;
        outChars[j++] = c;
      } else {
        escapeNext = true;
      }
    }
    // A trailing lone escape char has nothing to escape and is rejected.
    if (escapeNext) {
      throw new IllegalArgumentException(StringUtils.class.getName());
    }
    return new String(outChars, 0, j);
  }

  /**
   * Counts the number of a given character in a string. If the string is null,
   * the count is 0.
   *
   * @param character The character to count.
   * @param string The string to search.
   * @return The number of occurrences of the given character in the string.
   */
  public static int countChar(final char character, final String string) {

    int charCount = 0;
    if (string != null) {
      final int strLength = string.length();
      for (int i = 0; i < strLength; i++) {
        if (string.charAt(i) == character) {
          charCount++;
        }
      }
    }
    return charCount;
  }

  /**
   * Is the string null or empty.
   *
   * @param value The string to test.
   *
   * @return <code>true</code> if the string cannot contain useful content.
   */
  public static final boolean isNullOrEmpty(final String value) {

    return value == null || value.length() == 0;
  }

  /**
   * Is there any useful content in the supplied string.
   *
   * @param value The string to test.
   *
   * @return <code>true</code> if the string contains useful content.
   */
  public static final boolean isSet(final String value) {

    boolean result = false;

    if (!isNullOrEmpty(value)) {
      for (final char c : value.toCharArray()) {
        // Chars up to 32 (space and ASCII control chars) count as blank. Every char above 32
        // counts as content, including non-ASCII whitespace.
        if (c > 32) {
          result = true;
          break;
        }
      }
    }

    return result;
  }

  /**
   * Joins a sequence of string values using the supplied separator. A
   * separator will not be inserted if either of the values at either end of the
   * join contain the supplied separator.
   *
   * @param separator The separator to use
   * @param values The values to join.
   *
   * @return The resultant joined string. An empty string is returned in the
   * supplied string values are either null or empty.
   */
  public static String join(final String separator, final String... values) {

    final StringBuffer result = new StringBuffer();
    // Null or empty values are skipped entirely, so no separator is added for them.
    for (final String value : values) {
      if (!isNullOrEmpty(value)) {
        // Add the separator if necessary.
        if (!isNullOrEmpty(separator) && result.length() > 0
          && !result.toString().endsWith(separator)
          && !value.startsWith(separator)) {
          // A separator is added only between non-empty parts that do not already meet at one. For
          // example, with "/", "a/" and "b" give "a/b", and "a", "", "b" give "a/b".
          result.append(separator);
        }
        // Add the next string.
        result.append(value);
      }
    }
    return result.toString();
  }
}
