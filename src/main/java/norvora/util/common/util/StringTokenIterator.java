package norvora.util.common.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An {@link Iterator} over the tokens of a character string where two delimiter
 * characters next to each other pulls back an 'empty' token, returned as
 * <code>null</code>. For example, the string
 *
 * <pre>
 * foo.bar...foo
 * </pre>
 *
 * is broken up into the elements: "foo", "bar", null, null, "foo".
 */
public class StringTokenIterator implements Iterator<String>,
  Iterable<String> {

  /** The string to iterate over. */
  private final String tokenString;

  /** The delimiter of the string. */
  private final String delimiter;

  /** Index of next token/null. */
  private int nextTokenIndex;

  /** Whether can have anything in iteration. */
  private final boolean valid;

  /**
   * Constructs a new <code>StringTokenIterator</code>.
   *
   * @param tokenString
   *          The string to iterate over.
   * @param delimiter
   *          The delimiter.
   */
  public StringTokenIterator(final String tokenString, final String delimiter) {

    // A null string, or a null or empty delimiter, yields no tokens at all.
    valid = tokenString != null && delimiter != null
      && delimiter.length() > 0;
    this.delimiter = delimiter;
    this.tokenString = tokenString;
  }

  /** {@inheritDoc} */
  public boolean hasNext() {

    // -1 marks the end. It is set when the last token has been returned.
    return nextTokenIndex != -1 && valid;
  }

  /** {@inheritDoc} */
  public String next() {

    if (!hasNext()) {
      throw new NoSuchElementException(getClass().getName());
    }
    // This is reached only when the string is empty or ends with a delimiter. One final null is
    // returned, so "a." gives "a", null and "" gives a single null.
    if (nextTokenIndex == tokenString.length()) {
      nextTokenIndex = -1;
      return null;
    }
    // The delimiter may be several chars long, and it is matched as a whole string.
    final int index = tokenString.indexOf(delimiter, nextTokenIndex);
    final int delimLen = delimiter.length();
    // A delimiter at the current position is an empty token, for example from a leading delimiter
    // or from two delimiters in a row.
    if (index == nextTokenIndex) {
      nextTokenIndex += delimLen;
      return null;
    } else if (index == -1) {
      final String token = tokenString.substring(nextTokenIndex);
      nextTokenIndex = -1;
      return token;
    } else {
      final String token = tokenString.substring(nextTokenIndex, index);
      nextTokenIndex = index + delimLen;
      return token;
    }
  }

  /** {@inheritDoc} */
  public void remove() {

    throw new UnsupportedOperationException(getClass().getName() + ".remove()");
  }

  /** {@inheritDoc} */
  public Iterator<String> iterator() {

    // This returns the iterator itself, so it can be traversed only once.
    return this;
  }
}
