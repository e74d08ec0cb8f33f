package norvora.util.common.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An Iterator which splits its provided string into "delimited" parts.
 * There are some rules:
 * <ol>
 * <li> The string will be split based on the supplied delimiter.
 * <li> If there is an escape character at any time, the character
 * immediately following this escape character will not be altered.
 * <li> There will always be an iterable Iterator - there will
 * just be null entries for tokens that are empty. For example:
 * For example, with a separator of ',' the string "a,,b," will
 * produce "a", null, "b", null. Similarly, "a" will produce "a"
 * as the separator does not exist and hence is a special case.
 * However, a null input will result in no tokens.
 * 
 */
public class EscapedStringTokenIterator implements Iterator<String>,
  Iterable<String> {

  // ___________________________________________________________________________
  // Constants
  
  /** Phase 1 - phase to collect tokens */
  protected final static int COLLECT_TOKEN = 1;
  /** Phase 2 - phase to ignore escaped tokens */
  protected final static int ESCAPE = 2;
  /** Phase 3 - the end of the current token has been reached */
  protected final static int END_TOKEN = 3;
  /** Phase 4 - the end of the input has been reached */
  protected final static int FULL_END = 4;

  // ___________________________________________________________________________
  // Class variables

  /** The required field of the input string that is to be tokenised */
  private char[] chars;
  /** The field which is used to store the retrieved tokens */
  private char[] tokenBuffer = new char[80];
  /** The required field of the separator used in the tokenisation */
  private final char delimiter;
  /** The field which identifies the character which is used for escaping */
  private final char escapeCharacter;
  /** The boolean how escape characters are handled */
  private final boolean preserveEscaping;
  /** The field to hold the current location of the processing of the string */
  private int currentIndex;
  /** The field used to hold and store the stage the processing is at */
  private int currentState = COLLECT_TOKEN;

  // ___________________________________________________________________________
  /**
   * Constructor for a new Iterator using '\' as the escape character. Escape
   * characters are removed from the tokens.
   * 
   * @param tokenString
   *          The string To tokenise. A null string will result in no
   *          tokens.
   * @param delimiter
   *          The delimeter to separate the tokens.
   */
  public EscapedStringTokenIterator(String tokenString, char delimiter) {
    this(tokenString, delimiter, false);
  }
  
  /**
   * Uses '\' as the escape character; preserveEscaping chooses whether it stays in the tokens.
   */
  public EscapedStringTokenIterator(String tokenString, char delimiter,
      boolean preserveEscaping) {
    this(tokenString, delimiter, '\\', preserveEscaping);
  }
  
  /**
   * Escape characters are removed from the tokens.
   */
  public EscapedStringTokenIterator(String tokenString, char delimiter,
      char escapeCharacter) {
    this(tokenString, delimiter, escapeCharacter, false);
  }
  
  /**
   * Constructor for a new Iterator. The escape character cannot be one of the
   * possible delimiters, but this check is not checked here.
   * 
   * @param tokenString
   *          The string To tokenise. A null string will result in no
   *          tokens.
   * @param delimiter
   *          The delimeter to separate the tokens.
   * @param escapeCharacter
   *          The escape character.
   * @param preserveEscaping
   *          Whether to preserve the escape character in the output. Note
   *          that if this is irrelevant, just use the other constructor. 
   */
  public EscapedStringTokenIterator(String tokenString, char delimiter,
      char escapeCharacter, boolean preserveEscaping) {
    this.preserveEscaping = preserveEscaping;
    this.escapeCharacter = escapeCharacter;
    this.delimiter = delimiter;
    // A null string leaves chars null, so hasNext() is false from the start. An empty string still
    // yields one null token.
    if (tokenString != null) {
      this.chars = tokenString.toCharArray();
    }
  }

  // ___________________________________________________________________________
  // Methods

  /**
   * Indicates whether another delimited token exists.
   * 
   * <p>
   * {@inheritDoc}
   */
  public boolean hasNext() {
    return this.chars != null && this.currentState < FULL_END;
  }

  /**
   * Returns the next delimited token.
   * <p>
   * Returns this token as a String. The attempted retrieval of the next
   * object when there are no more elements results in a NoSuchElement
   * exception being thrown.
   * 
   * <p>
   * {@inheritDoc}
   */
  public String next() {
    char c;
    boolean append;
    // Restarts at 0 on every call. tokenBuffer is reused across calls, and each result is copied
    // out into a new String.
    int bufferPosition = 0;
    
    // End the iteration by throwing an exception if no tokens remain.
    if (!hasNext()) {
      throw new NoSuchElementException(getClass().getName());
    }

    // Read the characters until we end parsing this delimited token.
    while (this.currentState < END_TOKEN) {

      // Look for the end of input so we can leave the read loop.
      try {
        // End of input is found by the index running past the array. The state then becomes
        // FULL_END, so no switch case appends anything.
        c = this.chars[currentIndex];
      } catch (ArrayIndexOutOfBoundsException exc) {
        c = 0;
        // Input whose last character is an unescaped escape character has nothing to escape and is
        // rejected with IllegalArgumentException.
        if (this.currentState == ESCAPE) {
          throw new IllegalArgumentException(getClass().getName());
        }
        this.currentState = FULL_END;
      }

      append = false;
      switch (this.currentState) {
      case COLLECT_TOKEN:
        if (c == this.escapeCharacter) {
          // With delimiter ',', the text a\,b yields a,b by default and a\,b when escaping is
          // preserved, so the token can be split again later.
          append = preserveEscaping;
          this.currentState = ESCAPE;
        } else if (c == this.delimiter) {
          this.currentState = END_TOKEN;
        } else {
          append = true;
          this.currentState = COLLECT_TOKEN;
        }
        break;
      case ESCAPE:
        append = true;
        this.currentState = COLLECT_TOKEN;
        break;
      }

      if (append) {
        if (tokenBuffer.length < bufferPosition + 1) {
          // Capacity grows as 2n + 1: 80, 161, 323 characters.
          int newCapacity = 1 + tokenBuffer.length * 2;
          char[] newBuffer = new char[newCapacity];
          System.arraycopy(this.tokenBuffer, 0, newBuffer, 0,
              this.tokenBuffer.length);
          tokenBuffer = newBuffer;
        }
        tokenBuffer[bufferPosition ++] = c;
      }
      
      this.currentIndex ++;
    }

    // After a delimiter the next call resumes collecting; after end of input hasNext() turns
    // false. So "a," yields "a" then null.
    this.currentState = this.currentState == FULL_END ?
        FULL_END : COLLECT_TOKEN;

    // Return either the string we have read, of null if we read nothing.
    // This could occur for input string of just the delimiter, as in ",,".
    return bufferPosition == 0 ? null :
      new String(this.tokenBuffer, 0, bufferPosition);
  }

  /**
   * Not supported; always throws an UnsupportedOperationException.
   * <p>
   * {@inheritDoc}
   */
  public void remove() {
    throw new UnsupportedOperationException(getClass().getName() + ".remove()");
  }

  /**
   * Returns this object as it is an iterator.
   * <p>
   * {@inheritDoc}
   */
  public Iterator<String> iterator() {
    return this;
  }

}
