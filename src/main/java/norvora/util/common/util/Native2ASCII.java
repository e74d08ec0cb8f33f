package norvora.util.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.List;

/**
 * Conversions to the JAVA properties file format.
 *
 * <p>
 * Variation on the <code>native2ascii</code> tool.
 * </p>
 */
public final class Native2ASCII {

  /** Table of hex digits */
  private static final char[] HEX_DIGITS = {
    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e',
    'f'
  };

  /** Hex mask. */
  private static final char HEX_MASK = 15;

  /**
   * Private constructor, prevents instantiation.
   */
  private Native2ASCII() {

    // Do nothing.
  }

  /**
   * Converts a file Unicode characters into ASCII and Unicode escapes.
   *
   * @param inputFile
   * The input file.
   * @param outputFile
   * The output file.
   * @param encoding
   * The encoding to use.
   *
   * @throws java.io.UnsupportedEncodingException
   * Thown if the supplied encoding is not supported.
   * @throws java.io.IOException
   * Thown if an I/O error occurs.
   */
  public static void convert(final File inputFile, final File outputFile,
    final String encoding) throws UnsupportedEncodingException, IOException {

    Reader reader;
    Writer writer;

    // A null encoding means the platform default charset is used for both reading and writing, so
    // input and output always share one charset.
    if (encoding != null) {
      reader = new InputStreamReader(new FileInputStream(inputFile), encoding);
      writer = new OutputStreamWriter(new FileOutputStream(outputFile),
        encoding);
    } else {
      reader = new InputStreamReader(new FileInputStream(inputFile),
        Charset.defaultCharset());
      writer = new OutputStreamWriter(new FileOutputStream(outputFile),
        Charset.defaultCharset());
    }

    // Both streams are closed even when the conversion throws. Closing the writer is also what
    // flushes the converted text to the output file.
    try {
      convert(reader, writer);

    } finally {
      reader.close();
      writer.close();
    }
  }

  /**
   * Converts a set of text files into ASCII and Unicode escapes.
   *
   * @param inputFiles
   * The input file.
   * @param outputFile
   * The output file.
   * @param encoding
   * The encoding to use.
   * @param addNewlines
   * Whether a newline character is written after each input file.
   *
   * @throws java.io.UnsupportedEncodingException
   * Thrown if the supplied encoding is not supported.
   * @throws java.io.IOException
   * Thrown if an I/O error occurs.
   */
  public static void convert(final List<File> inputFiles,
    final File outputFile, final String encoding, final boolean addNewlines)
    throws UnsupportedEncodingException, IOException {

    Writer writer = null;
    Reader reader = null;

    // A null encoding falls back to the platform default charset, and every input file is read in
    // the same charset the output is written in.
    if (encoding != null) {
      writer = new OutputStreamWriter(new FileOutputStream(outputFile),
        encoding);
    } else {
      writer = new OutputStreamWriter(new FileOutputStream(outputFile),
        Charset.defaultCharset());
    }

    try {
      // All files are appended to the one writer in list order. An empty list produces an empty
      // output file.
      for (final File file : inputFiles) {

        if (encoding != null) {
          reader = new InputStreamReader(new FileInputStream(file), encoding);
        } else {
          reader = new InputStreamReader(new FileInputStream(file),
            Charset.defaultCharset());
        }
        convert(reader, writer);
        // Each reader is closed as soon as its file is converted, so only one input file is open
        // at a time.
        reader.close();
        if (addNewlines) {
          // A bare '\n' is written whatever the platform, and it also follows the last file.
          writer.write('\n');
        }
      }
    } finally {

      if (reader != null) {
        reader.close();
      }
      writer.close();
    }
  }

  /**
   * Converts Unicode characters into ASCII and Unicode escapes.
   *
   * @param input The input stream.
   * @param output The output stream.
   *
   * @throws IOException Thown if an I/O error occurs.
   */
  public static void convert(final Reader input, final Writer output)
    throws IOException {

    final int bufferSize = 1024 * 8;

    final char[] inBuffer = new char[bufferSize];
    final char[] outBuffer = new char[bufferSize * 6];
    int inLength;
    int outLength;

    // Neither the reader nor the writer is closed here; that is left to the caller.
    while ((inLength = input.read(inBuffer)) != -1) {
      outLength = convert(inBuffer, 0, inLength, outBuffer, 0);
      output.write(outBuffer, 0, outLength);
    }
  }

  /**
   * Converts Unicode characters into ASCII and Unicode escapes.
   *
   * @param inChars the Unicode characters to be converted.
   * @param inOffset The offset within the array to start at.
   * @param length The number of characters to convert.
   * @param outChars the ASCCI characters produced from the conversion.
   * @param outOffset The offset within the array to set the characters at.
   *
   * @return Number of characters placed in the output array after the conversion.
   */
  public static int convert(final char[] inChars, final int inOffset,
    final int length, final char[] outChars, final int outOffset) {

    final int inEnd = inOffset + length;

    int i = inOffset;
    int o = outOffset;

    while (i < inEnd) {
      final char c = inChars[i];

      if (c > 0x7f) {
        outChars[o] = '\\';
        ++o;
        outChars[o] = 'u';
        ++o;
        // Each digit is one nibble, taken from high to low. The mask keeps only the low four bits
        // left after the shift.
        outChars[o] = HEX_DIGITS[c >>> 12 & HEX_MASK];
        ++o;
        outChars[o] = HEX_DIGITS[c >>> 8 & HEX_MASK];
        ++o;
        outChars[o] = HEX_DIGITS[c >>> 4 & HEX_MASK];
        ++o;
        outChars[o] = HEX_DIGITS[c & HEX_MASK];

      } else {
        outChars[o] = c;
      }

      ++i;
      // This last increment covers the final hex digit or the copied char, so an escape takes six
      // slots and a plain char takes one.
      ++o;
    }

    final int outLength = o - outOffset;

    return outLength;
  }
}
