package norvora.util.common.util;

/**
 * This class provides the facility to escape JavaScript Strings in Java, using
 * '\' as the escape character.
 * <p>
 * The JavaScript escape always requires the use of an escape character. In
 * addition to the standard JavaScript escape rules, there are also features to
 * support the characters that could cause reflective XSS within browsers.
 * 
 */
public final class JavaScriptEscaper {
  
  // ___________________________________________________________________________
  // Constants

  private final static char ESC_APOS =  '\'';
  /**
   * Like ESC_APOS above, these constants hold the characters to escape, not their escaped forms.
   */
  private final static char ESC_QUOT =  '"';
  private final static char ESC_BACKSLASH =  '\\';
  private final static char ESC_AMPERSAND =  '&';
  private final static char ESC_LESS =  '<';
  private final static char ESC_MORE =  '>';
  private final static char ESC_LF =  '\n';
  private final static char ESC_CR =  '\r';
  
  // ___________________________________________________________________________
  // Methods

  /**
   * Empty constructor to enforce non-instantiability.
   */
  private JavaScriptEscaper() {
  }
  
  /**
   * Escapes the apostrophe, quote, backslash and line feed characters of the
   * input String so it can be placed within a JavaScript String literal.
   * <br><br>
   * The XML characters &amp;, &lt; and &gt; are not escaped.
   * 
   * @param text The String to escape.
   * @return the escaped String.
   * 
   * @assumedPrecondition text can be null
   * @assumedPostcondition the text will be escaped
   */
  public static String escapeText(String text) {
    return escapeText(text, false);
  }
  
  /**
   * Escapes all problem Text-Mode JavaScript characters directly on the input
   * String to remove all possible ways for reflective XSS in the output.
   * <br>
   * <br>
   * It can be selected to not escape the ones related to XML separators such as
   * &amp;, &lt; and &gt;.
   * <br>
   * <br>
   * 
   * @param text The String to escape.
   * @param escapeXml Whether to escape the XML characters of a JavaScript
   *        String.
   * @return the escaped String.
   * 
   * @assumedPrecondition text can be null
   * @assumedPostcondition the text will be escaped
   */
  public static String escapeText(String text, boolean escapeXml) {
    //validate early return condition
    if (text == null) {
      // Null maps to null; an empty string gives an empty string.
      return null;
    }
    
    char[] oldChars = text.toCharArray();
    int length = oldChars.length;
    // Two passes: this one counts the extra characters so the output array can be sized exactly.
    // Each count here must equal the characters the second pass adds, or writes run past the array
    // or leave trailing zero characters.
    int escapeChars = 0;
    int currentChar;
    
    // Calculate the number of characters we must insert (not many).
    for (int i = 0; i < length; i ++) {
      currentChar = oldChars[i];
      if (escapeXml) {
        // When we are including special characters for XML we allocate space
        // for these changes. It could be better to just initialize the length
        // of this array to an upper bound. It depends on the behavior of the
        // JDK.
        switch (currentChar) {
          case ESC_APOS:
          case ESC_QUOT:
          case ESC_BACKSLASH:
          case ESC_LF:
          case ESC_CR:
            // Each of these becomes a backslash plus one character, one extra.
            escapeChars ++;
            break;
          case ESC_AMPERSAND:
          case ESC_LESS:
          case ESC_MORE:
            escapeChars += 5;
            break;
        }
      } else {
        switch (currentChar) {
          case ESC_APOS:
          case ESC_QUOT:
          case ESC_BACKSLASH:
          case ESC_LF:
          case ESC_CR:
            escapeChars ++;
            break;
        }
      }
    }

    // Create the new char array to hold the escaped Characters.
    char[] newChars = new char[length + escapeChars];
    // j moves once per loop plus once per extra character a case writes, so it stays equal to i
    // plus the extras so far.
    for (int i = 0, j = 0; i < length; i ++, j ++) {
      currentChar = oldChars[i];
      // Copy the new input String requiring escaping to the output.
      if (escapeXml) {
        // When we are encoding this for a whole page then we have additional
        // characters to include.
        switch (currentChar) {
          case ESC_APOS:
            newChars[j] = ESC_BACKSLASH;
            j ++;
            newChars[j] = ESC_APOS;
            break;
          case ESC_QUOT:
            newChars[j] = ESC_BACKSLASH;
            j ++;
            newChars[j] = ESC_QUOT;
            break;
          case ESC_AMPERSAND:
            newChars[j] = ESC_BACKSLASH;
            j ++;
            newChars[j] = 'u';
            j ++;
            newChars[j] = '0';
            j ++;
            newChars[j] = '0';
            j ++;
            newChars[j] = '2';
            j ++;
            newChars[j] = '6';
            break;
          case ESC_LESS:
            newChars[j] = ESC_BACKSLASH;
            j ++;
            newChars[j] = 'u';
            j ++;
            newChars[j] = '0';
            j ++;
            newChars[j] = '0';
            j ++;
            newChars[j] = '3';
            j ++;
            newChars[j] = 'c';
            break;
          case ESC_MORE:
            newChars[j] = ESC_BACKSLASH;
            j ++;
            newChars[j] = 'u';
            j ++;
            newChars[j] = '0';
            j ++;
            newChars[j] = '0';
            j ++;
            newChars[j] = '3';
            j ++;
            newChars[j] = 'e';
            break;
          // CR and LF become the letter escapes \r and \n, so the literal stays on one line.
          case ESC_CR:
            newChars[j] = ESC_BACKSLASH;
            j ++;
            newChars[j] = 'r';
            break;
          case ESC_LF:
            newChars[j] = ESC_BACKSLASH;
            j ++;
            newChars[j] = 'n';
            break;
          case ESC_BACKSLASH:
            newChars[j] = ESC_BACKSLASH;
            j ++;
            newChars[j] = ESC_BACKSLASH;
            break;
          default:
            // Every other character, including tab, is copied unchanged.
            newChars[j] = (char) currentChar;
        }
      } else {
        // Without escapeXml, '&', '<' and '>' fall to the default case and are copied as they are.
        switch (currentChar) {
          case ESC_APOS:
            newChars[j] = ESC_BACKSLASH;
            j ++;
            newChars[j] = ESC_APOS;
            break;
          case ESC_QUOT:
            newChars[j] = ESC_BACKSLASH;
            j ++;
            newChars[j] = ESC_QUOT;
            break;
          case ESC_CR:
            newChars[j] = ESC_BACKSLASH;
            j ++;
            newChars[j] = 'r';
            break;
          case ESC_LF:
            newChars[j] = ESC_BACKSLASH;
            j ++;
            newChars[j] = 'n';
            break;
          case ESC_BACKSLASH:
            newChars[j] = ESC_BACKSLASH;
            j ++;
            newChars[j] = ESC_BACKSLASH;
            break;
          default:
            newChars[j] = (char) currentChar;
        }
      }
    }
    return String.valueOf(newChars);
  }

  /**
   * Escapes the &lt; and &gt; characters of the input String as JavaScript
   * unicode escapes so they cannot be interpreted as HTML markup.
   * <br><br>
   * This method is necessary to escape the html components of JSON Strings. The
   * method escapeText is not suitable.
   * 
   * @param text The String to escape.
   * @return the escaped String.
   */
  public static String escapeJSON(String text) {
    //validate early return condition
    if (text == null) {
      return null;
    }
    
    char[] oldChars = text.toCharArray();
    int length = oldChars.length;
    int escapeChars = 0;
    int currentChar;
    for (int i = 0; i < length; i ++) {
      currentChar = oldChars[i];
      switch (currentChar) {
        case ESC_LESS:
        case ESC_MORE:
          // Five extra for each six-character unicode escape.
          escapeChars += 5;
          break;
      }
    }

    char[] newChars = new char[length + escapeChars];
    for (int i = 0, j = 0; i < length; i ++, j ++) {
      currentChar = oldChars[i];
      // Copy the new input String requiring escaping to the output.
      switch (currentChar) {
        case ESC_LESS:
          newChars[j] = ESC_BACKSLASH;
          j ++;
          newChars[j] = 'u';
          j ++;
          newChars[j] = '0';
          j ++;
          newChars[j] = '0';
          j ++;
          newChars[j] = '3';
          j ++;
          newChars[j] = 'c';
          break;
        case ESC_MORE:
          newChars[j] = ESC_BACKSLASH;
          j ++;
          newChars[j] = 'u';
          j ++;
          newChars[j] = '0';
          j ++;
          newChars[j] = '0';
          j ++;
          newChars[j] = '3';
          j ++;
          newChars[j] = 'e';
          break;
        default:
          newChars[j] = (char) currentChar;
      }

    }
    return String.valueOf(newChars);
  }

}
