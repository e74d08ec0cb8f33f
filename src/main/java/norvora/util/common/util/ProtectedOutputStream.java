package norvora.util.common.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * An output stream where the <code>flush</code> and <code>close</code> methods
 * can be vetoed.
 */
public class ProtectedOutputStream extends FilterOutputStream {

  /** Is close allow. */
  private boolean allowClose;

  /** Is flush allow. */
  private boolean allowFlush;

  /**
   * Constructs new <code>ProtectedOutputStream</code>. By default, the
   * <code>flush</code> and <code>close</code> methods are vetoed.
   *
   * @param out The underlying output stream.
   */
  public ProtectedOutputStream(final OutputStream out) {

    // Call the super constructor.
    super(out);

    // Do nothing.
  }

  /**
   * Constructs new <code>ProtectedOutputStream</code> with the option of
   * vetoing the <code>flush</code> and <code>close</code> methods.
   *
   * @param out The underlying output stream.
   * @param allowClose Allow close.
   * @param allowFlush Allow flush.
   */
  public ProtectedOutputStream(final OutputStream out,
    final boolean allowClose, final boolean allowFlush) {

    // Call the super constructor.
    super(out);

    this.allowClose = allowClose;
    this.allowFlush = allowFlush;
  }

  /** {@inheritDoc} */
  @Override
  public void flush() throws IOException {

    // With the one-argument constructor both flags are false, so flush does nothing. When allowed,
    // the flush goes straight to the wrapped stream.
    if (allowFlush) {
      out.flush();
    }
  }

  /** {@inheritDoc} */
  @Override
  public void close() throws IOException {

    // This replaces FilterOutputStream.close entirely. A vetoed close neither flushes nor closes
    // the wrapped stream, and an allowed close calls out.close() without flushing through this
    // stream first.
    if (allowClose) {
      out.close();
    }
  }
}
