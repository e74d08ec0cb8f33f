package norvora.util.common.util;

import java.io.FilterWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * A writer where the <code>flush</code> and <code>close</code> methods can be
 * vetoed.
 */
public class ProtectedWriter extends FilterWriter {

  /** Is allow close. */
  private boolean allowClose;

  /** Is allow flush. */
  private boolean allowFlush;

  /**
   * Constructs new <code>ProtectedWriter</code>. By default, the
   * <code>flush</code> and <code>close</code> methods are vetoed.
   *
   * @param out The underlying writer.
   */
  public ProtectedWriter(final Writer out) {

    // Call the super constructor.
    super(out);

    // Do nothing.
  }

  /**
   * Constructs new <code>ProtectedWriter</code> with the option of vetoing the
   * <code>flush</code> and <code>close</code> methods.
   *
   * @param out The underlying writer.
   * @param allowClose Whether close method may be called.
   * @param allowFlush Whether flush may be called.
   */
  public ProtectedWriter(final Writer out, final boolean allowClose,
    final boolean allowFlush) {

    // Call the super constructor.
    super(out);

    this.allowClose = allowClose;
    this.allowFlush = allowFlush;
  }

  /** {@inheritDoc}
   *
   * @throws IOException If an IOException is produced by
   * the underlying stream.
   */
  @Override
  public void flush() throws IOException {

    // With the one-argument constructor both flags are false, so flush is a no-op; writes are
    // still passed through unchanged.
    if (allowFlush) {
      out.flush();
    }
  }

  /** {@inheritDoc}
   *
   * @throws IOException If an IOException is produced by
   * the underlying stream.
   */
  @Override
  public void close() throws IOException {

    // A vetoed close leaves the wrapped writer open and unflushed. Anything it buffers stays there
    // until its owner flushes or closes it, and this writer can still be written to afterwards.
    if (allowClose) {
      out.close();
    }
  }
}
