package norvora.util.common.util;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

/**
 * Applies template to an input stream.
 *
 */
public class TemplateProcessor {

  // ___________________________________________________________________________
  /** The begin token's first character. */
  final private static char TOKEN_BEGIN_1 = '$';

  /** The begin token's second character. */
  final private static char TOKEN_BEGIN_2 = '{';

  /** The end token's character. */
  final private static char TOKEN_END = '}';

  /** The sub-template separator character. */
  final private static char SUB_TEMPLATE_SEP = ':';

  // ___________________________________________________________________________
  /** The buffer token state. */
  final private static int BUFFER_TOKEN = 0;

  /** The find token state. */
  final private static int FIND_TOKEN = 1;

  /** The possible token state. */
  final private static int POSSIBLE_TOKEN = 2;

  // ___________________________________________________________________________
  /** Tokens to be applied to the input stream. */
  final private Map<String, String> tokens;

  /** Sub-templates indexed by name. */
  final private Map<String, String> subTemplates;

  // ___________________________________________________________________________
  /**
   * Create new template processor.
   */
  public TemplateProcessor(final Map<String, String> tokens,
      final Map<String, String> subTemplates) {
    // Both maps are kept by reference, not copied, so later changes by the caller affect
    // processing. A null tokens map turns substitution off, and a null sub-template map turns off
    // the "name:token" form.
    this.tokens = tokens;
    this.subTemplates = subTemplates;
  }

  // ___________________________________________________________________________
  /**
   * Apply template to a character string.
   * 
   * @param templateReader
   *          A unicode template to process.
   * @return The processed string.
   */
  public String process(final Reader templateReader)
    throws IOException {
    // The whole input is collected in memory before any substitution. totalCount, not
    // template.length, marks how much of the array holds data.
    char[] readBuffer = new char[2048];
    char[] template = new char[2048];
    // Read all data from the template read into a char array...
    int len;
    int totalCount = 0;
    while ((len = templateReader.read(readBuffer)) != -1) {
      template = append(readBuffer, 0, len, template, totalCount);
      totalCount += len;
    }
    // The reader is closed here once fully read, so callers must not reuse it.
    templateReader.close();
    return process(template, 0, totalCount);
  }

  // ___________________________________________________________________________
  /**
   * Appends portion of a char array to a char array.
   * 
   * @param source
   *          A source char array.
   * @param srcBegin
   *          The begin index of source array.
   * @param srcEnd
   *          The end index of the source array.
   * @param destination
   *          A destination char array.
   * @param destBegin
   *          The begin index of destination array.
   * @return A new char array when the source array length exceed the
   *         destination.
   */
  private char[] append(final char[] source, final int srcBegin,
      final int srcEnd, final char[] destination, final int destBegin) {
    // Growth doubles the old length plus one, or jumps straight to the needed size if that is
    // larger. Example: a full 2048-char array receiving 2048 more at index 2048 grows to max(4098,
    // 4096) = 4098.
    char[] newDestination = destination;
    // Need to resize array?
    if (destination.length - destBegin < srcEnd - srcBegin) {
      // Resize array...
      newDestination = new char[Math.max(2 * (destination.length + 1),
          destBegin + srcEnd - srcBegin)];
      System.arraycopy(destination, 0, newDestination, 0, destination.length);
    }
    System.arraycopy(source, srcBegin, newDestination, destBegin, srcEnd
        - srcBegin);
    return newDestination;
  }

  // ___________________________________________________________________________
  /**
   * Appends a character to a char array.
   * 
   * @param value
   *          A value to append.
   * @param destination
   *          A destination char array.
   * @param destBegin
   *          The begin index of destination array.
   * @return A new char array when the source array length exceed the
   *         destination.
   */
  private char[] append(final char value, final char[] destination,
      final int destBegin) {
    // Callers always pass the next free index, so a single growth step to 2 * (length + 1) is
    // enough. A 32-char token buffer becomes 66.
    char[] newDestination = destination;
    // Need to resize array?
    if (destination.length <= destBegin) {
      // Resize array...
      newDestination = new char[2 * (destination.length + 1)];
      System.arraycopy(destination, 0, newDestination, 0, destination.length);
    }
    newDestination[destBegin] = value;
    return newDestination;
  }

  // ___________________________________________________________________________
  /**
   * Apply template to a character string.
   * 
   * @param template
   *          A unicode template to process.
   * @return The processed string.
   */
  public String process(final String template) {
    return process(template.toCharArray(), 0, template.length());
  }

  // ___________________________________________________________________________
  /**
   * Apply template to a character string.
   * 
   * @param template
   *          A unicode template to process.
   * @param begin
   *          The begin position in the template buffer.
   * @param end
   *          The end position in the template buffer.
   * @return The processed string.
   */
  protected String process(final char[] template, final int begin,
      final int end) {
    String resultString;
    if (getTokens() != null) {
      // The output starts at the template's size and grows on demand, because replacements can be
      // longer or shorter than their tokens.
      char[] result = new char[template.length];
      int resultPos = 0;
      char[] token = new char[32];
      int tokenPos = 0;
      // FIND_TOKEN copies text, and a '$' moves to POSSIBLE_TOKEN. A following '{' moves to
      // BUFFER_TOKEN, which collects the name up to the first '}'. Braces do not nest, so
      // "${a${b}}" looks up the name "a${b" and copies the final '}' as text.
      int state = FIND_TOKEN;
      for (int i = begin; i < end; ++i) {
        char c = template[i];
        switch (state) {
          case BUFFER_TOKEN:
            switch (c) {
              case TOKEN_END:
                state = FIND_TOKEN;

                // end token found so look for the token value...
                String tokenName = String.valueOf(token, 0, tokenPos);
                // The replacement is inserted as is and never rescanned, so a value containing
                // "${...}" stays literal. An empty name from "${}" is still looked up.
                String tokenValue = getTokenValue(tokenName);
                if (tokenValue != null) {
                  // a token value found, replace token with value...
                  result = append(tokenValue.toCharArray(), 0,
                      tokenValue.length(), result, resultPos);
                  resultPos += tokenValue.length();

                } else {
                  // no token value found, so buffer token...
                  result = append(TOKEN_BEGIN_1, result, resultPos++);
                  result = append(TOKEN_BEGIN_2, result, resultPos++);
                  result = append(token, 0, tokenPos, result, resultPos);
                  resultPos += tokenPos;
                  result = append(TOKEN_END, result, resultPos++);
                }
                break;

              default:
                // buffer character in token
                token = append(c, token, tokenPos++);
                break;
            }
            break;

          case POSSIBLE_TOKEN:
            // Found second token start character. Is this start of a token?...
            switch (c) {
              case TOKEN_BEGIN_2:
                // we found start of a token. Now we can get the token name
                // and the token value that lies between the braces...
                tokenPos = 0;
                state = BUFFER_TOKEN;
                break;

              // Any character other than '{' ends the possible token, including a second '$'. So
              // "$${a}" is copied unchanged with no lookup.
              default:
                // this is not the start of a token so copy the 2 characters...
                result = append(TOKEN_BEGIN_1, result, resultPos++);
                result = append(c, result, resultPos++);
                state = FIND_TOKEN;
                break;
            }
            break;

          case FIND_TOKEN:
            switch (c) {
              case TOKEN_BEGIN_1:
                // found first token start character, next character could be
                // the
                // second token start character. If it is then this is the
                // start
                // of a token...
                state = POSSIBLE_TOKEN;
                break;

              default:
                // token not yet found, so copy character...
                result = append(c, result, resultPos++);
                break;
            }
            break;
        }
      }

      // An unterminated token is emitted as "${" plus its collected text, with no closing brace
      // added.
      if (state == BUFFER_TOKEN) {
        // end of data reached but still buffering a potential token, copy
        // buffered data from token back into the result buffer.
        result = append(TOKEN_BEGIN_1, result, resultPos++);
        result = append(TOKEN_BEGIN_2, result, resultPos++);
        result = append(token, 0, tokenPos, result, resultPos);
        resultPos += tokenPos;
      } else if (state == POSSIBLE_TOKEN) {
        // end of data reached after a lone token start character, keep it...
        result = append(TOKEN_BEGIN_1, result, resultPos++);
      }

      // convert char array to string...
      resultString = String.valueOf(result, 0, resultPos);

    } else {
      // return template as string as there is no tokens to apply...
      resultString = String.valueOf(template, begin, end);
    }

    return resultString;
  }

  // ___________________________________________________________________________
  /**
   * Returns a token's value.
   * 
   * @param tokenName
   *          A token name.
   * @return A token's value or <code>null</code> if none was found.
   */
  private String getTokenValue(final String tokenName) {
    String tokenValue = null;
    if (getTokens() != null) {

      // is there any named sub-templates in the set of sub-templates?
      if (getSubTemplates() != null) {

        // Does the token have a named sub-template as part of the token name?
        final int i = tokenName.indexOf(SUB_TEMPLATE_SEP);
        // Both sides of the first ':' must be non-empty, so "q:" and ":x" fall through to a direct
        // lookup. With "a:b:c" the sub-template is "a" and the token is "b:c".
        if (i > 0 && i < tokenName.length() - 1) {

          // there is a token value record containing:
          // <sub-template-name> ':' <tokenName>
          // So look up the sub-template that is to be used to process the
          // token's value...
          String subTemplateName = tokenName.substring(0, i);
          String subTemplate = getSubTemplates().get(subTemplateName);
          if (subTemplate != null) {

            // there is a sub-template so create a processor for
            // the token's value...
            String actualTokenName = tokenName.substring(i + 1, tokenName
                .length());
            String actualTokenValue = getTokens().get(actualTokenName);
            if (actualTokenValue != null) {
              // create a token to process the value...
              Map<String, String> subTokens = new HashMap<>();
              // Within a sub-template the value is referenced as ${1}. Example: sub-template "q" =
              // "[${1}]" and token "x" = "abc" make "${q:x}" yield "[abc]".
              subTokens.put("1", actualTokenValue);

              // process the token's value using the sub-template...
              TemplateProcessor subProcessor = new TemplateProcessor(
                  subTokens, null);
              tokenValue = subProcessor
                  .process(subTemplate);
            }
          }
        }
      }

      // If the sub-template or its token is missing, the full name, colon included, is tried as an
      // ordinary token.
      if (tokenValue == null) {
        // look up the token's value...
        tokenValue = getTokens().get(tokenName);
      }
    }

    return tokenValue;
  }

  // ___________________________________________________________________________
  /**
   * @return The tokens.
   */
  protected Map<String, String> getTokens() {
    return tokens;
  }

  // ___________________________________________________________________________
  /**
   * @return The sub-templates mapped by name.
   */
  protected Map<String, String> getSubTemplates() {
    return subTemplates;
  }
}
