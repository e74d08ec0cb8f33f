package norvora.util.common.util.xml;

/**
 * This class performs XML escaping and unescaping operations.
 */
public final class XMLEscaper {

  private XMLEscaper() {
    // do not instantiate
  }
  
  /**
   * Escape characters for text appearing as XML data, between tags.
   * The following characters are replaced with corresponding character entities : & < > " '
   * 
   * @param in the data to escape
   * @return the data escaped
   */
  public static String escapeXML(String in) {

    return escapeXML(in, true);
  }

  /**
   * Escape characters for text appearing as XML data, between tags.
   * The following characters are replaced with corresponding character entities : < > " ' and
   * optionally &
   * @param in the data to escape
   * @param escapeAmpersand indicates whether ampersand should be escaped
   * @return the data escaped
   */
  public static String escapeXML(String in, boolean escapeAmpersand) {

    // Null in gives null out.
    if (in == null) {
      return null;
    }

    char[] oldChars = in.toCharArray();
    final int length = oldChars.length;
   
    // The first pass counts escapable characters so that the output array can be sized exactly.
    int escapeChars = 0;

    for (int i = 0; i < length; i++) {
      int c = oldChars[i];

      // When ampersands are not escaped, '&' is not counted and later occupies a single slot.
      if (escapeAmpersand) {
        switch (c) {
          case ESC_LT:
          case ESC_GT:
          case ESC_QUOT:
          case ESC_AMP:
          case ESC_APOS:
            escapeChars++;
            break;
          default:
            continue;
        }
      } else {
        switch (c) {
          case ESC_LT:
          case ESC_GT:
          case ESC_QUOT:

          case ESC_APOS:
            escapeChars++;
            break;
          default:
            continue;
        }
      }
    }

    // Each escaped character becomes a five-character numeric reference, adding 4. For example,
    // "a<b" (3) becomes "a&#60;b" (7).
    final int newLength = length + escapeChars * 4;
    final char[] newChars = new char[newLength];

    // Each case advances j to its last written slot, and the loop's j++ moves past it.
    for (int i = 0, j = 0; i < length; i++, j++) {

      int c = oldChars[i];

      switch (c) {

        // Numeric references are written instead of named entities.
        case ESC_LT:
          newChars[j] = '&';
          newChars[++j] = '#'; 
          newChars[++j] = '6'; 
          newChars[++j] = '0'; 
          newChars[++j] = ';';
          break;
        case ESC_GT:
          newChars[j] = '&';
          newChars[++j] = '#'; 
          newChars[++j] = '6'; 
          newChars[++j] = '2'; 
          newChars[++j] = ';';
          break;
        case ESC_AMP:
          newChars[j] = '&';
          // Without escaping, '&' is copied alone, so existing entities such as "&amp;" pass
          // through unchanged.
          if (escapeAmpersand) {
            newChars[++j] = '#'; 
            newChars[++j] = '3'; 
            newChars[++j] = '8'; 
            newChars[++j] = ';';
          }
          break;
        case ESC_APOS:
          newChars[j] = '&';
          newChars[++j] = '#'; 
          newChars[++j] = '3'; 
          newChars[++j] = '9'; 
          newChars[++j] = ';';
          break;
        case ESC_QUOT:
          newChars[j] = '&';
          newChars[++j] = '#'; 
          newChars[++j] = '3'; 
          newChars[++j] = '4'; 
          newChars[++j] = ';';
          break;
        default:
          newChars[j] = (char) c;
          break;
      }
    }

    return String.valueOf(newChars);
  }
  
  /**
   * Convert any XML entities in a string to the characters they represent.
   * 
   * There are 5 reserved XML entities:
   * 
   * &apos;  &quot;  &amp;  &lt;  &gt; 
   * 
   * @param data The string to convert
   * 
   * @return The new string with all the special XML entities converted.
   * 
   */
  public static String unescapeXML(String data) {
    // Reused buffer for splitting supplementary code points.
    final char[] surrogatePair = new char[2];
    boolean bad = false;

    if (data == null) {
      return null;
    }
    char[] inChars = data.toCharArray();
    int length = inChars.length;
    // Every reference is at least as long as the characters it produces. For example, "&#65536;"
    // (8) yields 2, so the input length is enough.
    char[] outChars = new char[length];
    int outIndex = 0;

    for (int i = 0; i < length; i++) {
      int ch = inChars[i];

      if (ch == '&') {

        // Position found.  See if we can unescape it.
        if (length - i > 3) {
          int nextChar = inChars[i + 1];
          int codePoint = 0;
          int end = 0;
          int rangeChar = 0;

          if (nextChar == '#') {

            // Character reference found.  First determine which base it is in
            if (inChars[i + 2] == 'x' && inChars[i + 3] != ';') {

              // Base 16 character reference found.
              // it range between 0x0000 0x10FFFF, which means
              // the amount of digits is variable.
              for (end = i + 3; end < length; end++) {

                rangeChar = inChars[end];

                if (rangeChar >= '0' && rangeChar <= '9') {
                  codePoint <<= 4;
                  // For example, "&#x41;" accumulates 4, then 0x41, giving 'A'.
                  codePoint += rangeChar - '0';
                } else if (rangeChar >= 'a' && rangeChar <= 'f') {
                  codePoint <<= 4;
                  codePoint += rangeChar - 'a' + 0x0A;
                } else if (rangeChar >= 'A' && rangeChar <= 'F') {
                  codePoint <<= 4;
                  codePoint += rangeChar - 'A' + 0x0A;
                } else if (rangeChar == ';') {
                  break;
                } else {

                  // unknown character, bad input
                  bad = true;
                  break;
                }

                // Checked after each digit, so accumulation stops before int overflow. 0x10FFFF
                // passes and 0x110000 is rejected.
                if (codePoint > MAX_CODE) {

                  // character code too big.  Not legal.
                  bad = true;
                  break;
                }
              }

            } else if (inChars[i + 2] != ';') {

              // Base 10 character reference found.
              // it range between 0 and 1114111, which means
              // the amount of digits is variable.
              for (end = i + 2; end < length; end++) {
                rangeChar = inChars[end];

                if (rangeChar >= '0' && rangeChar <= '9') {
                  // Only the upper bound is checked, so any value from 0 to 1114111 is accepted.
                  codePoint *= 10;
                  codePoint += rangeChar - '0';
                } else if (rangeChar == ';') {
                  break;
                } else {
                  bad = true;
                  break;
                }

                if (codePoint > MAX_CODE) {

                  // character code too big.  Not legal.
                  bad = true;
                  break;
                }
              }
            } else {

              // Missing numeric value
              bad = true;
            }

            // Check to see if the ';' was missing
            if (!bad && end == length && inChars[end - 1] != ';') {
              bad = true;
            }
          } else if (nextChar == 'a' || nextChar == 'l' || nextChar == 'g' ||
              nextChar == 'q') {

            if (length - i > 4 && inChars[i + 1] == 'a' &&
                inChars[i + 2] == 'm' && inChars[i + 3] == 'p' &&
                inChars[i + 4] == ';') {
              end = i + 4;
              codePoint = ESC_AMP;
            } else if (length - i > 3 && inChars[i + 1] == 'l' &&
                inChars[i + 2] == 't' && inChars[i + 3] == ';') {
              end = i + 3;
              codePoint = ESC_LT;
            } else if (length - i > 3 && inChars[i + 1] == 'g' &&
                inChars[i + 2] == 't' && inChars[i + 3] == ';') {
              end = i + 3;
              codePoint = ESC_GT;
            } else if (length - i > 5 && inChars[i + 1] == 'a' &&
                inChars[i + 2] == 'p' && inChars[i + 3] == 'o' &&
                inChars[i + 4] == 's' && inChars[i + 5] == ';') {
              end = i + 5;
              codePoint = ESC_APOS;
            } else if (length - i > 5 && inChars[i + 1] == 'q' &&
                inChars[i + 2] == 'u' && inChars[i + 3] == 'o' &&
                inChars[i + 4] == 't' && inChars[i + 5] == ';') {
              end = i + 5;
              codePoint = ESC_QUOT;
            } else {
              bad = true;
            }
          } else {

            // Bad sequence
            bad = true;
          }

          // Supplementary code points are written as a surrogate pair
          if (!bad) {

            // Moves to the ';', so the loop's increment resumes after the reference.
            i = end;

            // The high surrogate is written here and the low one by the common write below. For
            // example, 0x1F600 becomes D83D DE00.
            if (codePoint > 0xFFFF) {
              Character.toChars(codePoint, surrogatePair, 0);
              outChars[outIndex++] = surrogatePair[0];
              ch = surrogatePair[1];
            } else {
              ch = codePoint;
            }
          }
        } else {

          // '&' sequence too short, bad input.
          bad = true;
        }

        if (bad) {
          // i still points at the offending '&' because it is advanced only on success.
          throw new IllegalArgumentException(XMLEscaper.class.getName() + "#unescapeXML:" + i);
        }
      }

      outChars[outIndex++] = (char) ch;
    }

    // Only the filled part is returned, since references shrink the output.
    return String.valueOf(outChars, 0, outIndex);
  }
  
  /** '<' less than */
  private static final char ESC_LT = '<'; 
  /** '>' greater than */
  private static final char ESC_GT = '>'; 
  /** '"' quotation mark */
  private static final char ESC_QUOT = '"';
  /** '&' ampersand */
  private static final char ESC_AMP = '&';
  /** ''' apostrophe */
  private static final char ESC_APOS = '\'';
  
  /** Largest possible Unicode code point */
  private static final int MAX_CODE = 0x10FFFF;
}
