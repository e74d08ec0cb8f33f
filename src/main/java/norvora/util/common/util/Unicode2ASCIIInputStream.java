package norvora.util.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/**
 * Creates an ASCII form of any Unicode text read from the backing reader.
 * <br>
 * When implementing this class please note that the reader passed in via
 * the constructor should be able to read unicode text from another source.
 */
public class Unicode2ASCIIInputStream
  extends InputStream {

  // ___________________________________________________________________________
  /** The input buffer size. */
  private final static int IN_BUFFER_SIZE = 4192;

  // ___________________________________________________________________________
  /** The reader. */
  final private Reader reader;

  // ___________________________________________________________________________
  /** The ASCII output buffer. */
  final private char[] outBuffer = new char[IN_BUFFER_SIZE * 6];

  /** The Unicode input buffer. */
  final private char[] inBuffer = new char[IN_BUFFER_SIZE];

  /** Current position in the ASCII output buffer. */
  private int position;

  /** The actual size of data in the ASCII output buffer. */
  private int size;

  // ___________________________________________________________________________
  /**
   * Create a new Unicode to ASCII input stream.
   *
   * @param reader
   *          The reader containing Unicode text.
   */
  public Unicode2ASCIIInputStream(final Reader reader) {
    this.reader = reader;
  }

  // ___________________________________________________________________________
  @Override
  public int read()
    throws IOException {
    int value;
    // One converted chunk is served from outBuffer. The reader is only read again once every
    // converted character has been returned.
    if (position < size) {
      // return the character at the current position,
      // and next increment...
      value = outBuffer[position++];

    } else if (position == size) {
      // read in the next set of data...
      int inCount = reader.read(inBuffer);
      if (inCount != -1) {
        // convert the Unicode data to ASCII...
        size = Native2ASCII
            .convert(inBuffer, 0, inCount, outBuffer, 0);
        position = 0;
        // return the first character of the ASCII data...
        value = outBuffer[position++];

      } else {
        // must have reached the end of the stream...
        value = -1;
      }

    } else {
      // we have logically reached the end of the stream...
      value = -1;
    }
    return value;
  }

  // ___________________________________________________________________________
  @Override
  public void close()
    throws IOException {
    // Closing this stream also closes the reader supplied to the constructor.
    super.close();
    reader.close();
  }

}
