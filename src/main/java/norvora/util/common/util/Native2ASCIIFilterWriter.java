package norvora.util.common.util;

import java.io.FilterWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * A filter writer that converts Unicode characters into ASCII and Unicode
 * escapes as they are written to the underlying stream.
 */
public class Native2ASCIIFilterWriter extends FilterWriter {

  /** Buffer for converted characters. */
  private char[] asciiBuffer;

  /**
   * Constructs new <code>Native2ASCIIFilterWriter</code>.
   *
   * @param out The underlying output stream.
   */
  public Native2ASCIIFilterWriter(final Writer out) {

    // Call the super constructor.
    super(out);

    // Do nothing.
  }

  /** {@inheritDoc} */
  @Override
  public void write(final char[] characters, final int offset, final int length)
    throws IOException {

    // Each character may expand to a six character Unicode escape.
    if (asciiBuffer == null || asciiBuffer.length < length * 6) {
      // The buffer only ever grows and is reused across writes, so it stays sized for the largest
      // write seen so far.
      asciiBuffer = new char[length * 6];
    }

    // The converted chars always start at index 0 of the buffer, whatever offset the caller
    // passed.
    final int outLength = Native2ASCII.convert(characters, offset, length,
      asciiBuffer, 0);
    super.write(asciiBuffer, 0, outLength);
  }

  /** {@inheritDoc} */
  @Override
  public void write(final int character) throws IOException {

    // Single chars take the array path so they are escaped exactly like bulk writes.
    write(new char[] {(char) character}, 0, 1);
  }

  /** {@inheritDoc} */
  @Override
  public void write(final String text, final int offset, final int length)
    throws IOException {

    // offset and length index the char array of the whole string, so they mean the same positions
    // as in the String.
    write(text.toCharArray(), offset, length);
  }
}
