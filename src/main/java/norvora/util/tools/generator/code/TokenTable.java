package norvora.util.tools.generator.code;

import norvora.util.tools.generator.Generator;

import java.util.Hashtable;

/**
 * Class for storing token/value pairs.
 *
 * <p>
 * To substitute all the tokens into a line of text you call
 * {@link #replaceToken(String)}. This will find the tokens in the text and
 * substitute the current token value for each one in turn, returning the
 * resulting string.
 * </p>
 *
 * <p>
 * The tokens that appear in the text are all surrounded by the token string
 * delimiter ('&#163;').<br>
 * <b>e.g.</b> APPNAME maps to '&#163;APPNAME&#163;'.
 * </p>
 *
 * <p>
 * Note that in order to substitute a '&#163;' into the text you should use two
 * token delimiter characters (they will be <b>de</b>-escaped to a single
 * character when the tokens are substituted into the string). <br>
 * <b>e.g.</b> &#163;&#163; maps to '&#163;'.
 * </p>
 *
 * <p>
 * If you wish to tidy up a string which still contains tokens, you can still
 * call {@link #replaceToken(String)} - if there is no value for a token then
 * the token is removed, otherwise the value will be substituted.
 * </p>
 */
public final class TokenTable extends Hashtable<Token, String> {

  /** Serialization version. */
  private static final long serialVersionUID = 1L;

  // ___________________________________________________________________________
  // Constants

  /** The initial capacity of the tokens string buffer in characters */
  private static int stTokenBufSize = 4096;

  /** flag to indicate whether to discard the string buffer */
  private static boolean stDiscardTokenBuffer = false;

  /** The character that is used as a token delimiter */
  private static final char kTokDelimChar = Token.kSpecialCharacter;

  // ___________________________________________________________________________
  // Fields.

  private static TokenTable stTokenTable = new TokenTable();

  /** Temporary buffer used to store replaced tokens */
  private StringBuffer tokenBuf = new StringBuffer(stTokenBufSize);

  // ___________________________________________________________________________
  // Constructors.

  /**
   * private constructor (only want one instance of the class).
   */
  private TokenTable() {

    // the various instances of the Token class is held in the
    // Token class.
    super(Token.getNumberOfTokens() * 2);

  }

  // ___________________________________________________________________________
  // Public Methods

  /**
   * Gets the one and only instance of the Token table.
   */
  public static TokenTable getInstance() {

    return stTokenTable;

  }

  // ___________________________________________________________________________
  // Methods

  /**
   * Retrieve the value for token.
   *
   * @param tokenName
   *          token whose value you want
   * @return token value
   */
  private String getToken(String tokenName) {

    String tokenVal = get(tokenName);

    return tokenVal;

  }

  /**
   * Set the value for token in token table.
   *
   * @param tokenName
   *          token whose value you want to set
   * @param tokenValue
   *          value which you want to set for token
   */
  public void putToken(Token tokenName, String tokenValue) {

    // Hashtable rejects null keys and null values with a NullPointerException.
    put(tokenName, tokenValue);

  }

  /**
   * Replace tokens in a line.
   *
   * @param text
   *          line of text in which you want to substitute tokens
   * @return line of text with tokens replaced
   */
  public String replaceToken(String text) {

    // current position in text we're processing
    int inIndx = 0;

    // Length of text we're processing
    int inLen = text.length();

    /*
     * Make sure the buffer is empty and sufficiently large before we start.
     */
    if (stDiscardTokenBuffer) {
      // This is only done for people who process really large
      // strings.
      tokenBuf = new StringBuffer(stTokenBufSize);
    } else {
      // The buffer is shared between calls and must be cleared, or earlier output would prefix
      // this result.
      tokenBuf.setLength(0);
    }

    /*
     * Loop through...
     */

    do {

      // When the last token ends at the final character, inIndx equals inLen and this search
      // returns -1, so only an empty tail is appended.
      int tokStartIndx = text.indexOf(kTokDelimChar, inIndx);
      int tokEndIndx;

      if (tokStartIndx == -1) {
        // Previous token was last
        tokenBuf.append(text.substring(inIndx));
        break;
      }

      if (tokStartIndx == inLen) {
        // Previous token was last
        tokenBuf.append(text.substring(inIndx));
        break;
      }

      // we have a token, copy any text before the token into the out
      // string
      tokenBuf.append(text.substring(inIndx, tokStartIndx));

      // The closing delimiter is searched from one past the opening one, so two adjacent
      // delimiters give an empty name. For example, "a££b£X£c" with X set to "1" becomes "a£b1c".
      tokEndIndx = text.indexOf(kTokDelimChar, tokStartIndx + 1);
      if (tokEndIndx == -1) {
        // no terminator, must be a normal character
        tokenBuf.append(text.substring(tokStartIndx));
        // An opening delimiter with no partner is kept as literal text along with the rest of the
        // line, and the scan stops.
        break;
      }

      String tokenName = text.substring(tokStartIndx + 1, tokEndIndx);

      // An empty name means the text held "££", which is written out as a single delimiter rather
      // than looked up.
      if (tokenName.length() == 0) {
        // escaped token delimiter
        tokenBuf.append(kTokDelimChar);
      } else {

        String tokValue = getToken(tokenName);

        // An unset token is dropped from the output unless showing unset tokens is enabled, in
        // which case it is kept intact with its delimiters.
        if (tokValue == null) {

          if (Generator.isShowUnsetTokens()) {

            // value doesn't exist, append token as is

            tokenBuf.append(text.substring(tokStartIndx, tokEndIndx + 1));

            // The warning goes to stderr while the stack trace goes to stdout.
            System.err.println("Token '" + tokenName
                + "' has not been set in '" + text + "'.");

            // just so that we can look at the stack trace.
            new Exception("Dummy Exception for stack tracing")
                .printStackTrace(System.out);
          }

        } else {

          // add the new value for the token we've found
          tokenBuf.append(tokValue);
        }
      }
      // update current position, +1 as the indx
      // was used to find the end of the token.
      inIndx = tokEndIndx + 1;

    } while (inIndx <= inLen);

    // toString gives a new String, so reusing the buffer later does not change what is returned
    // here.
    return tokenBuf.toString();
  }

}
