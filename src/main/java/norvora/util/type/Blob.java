/*
 * Holds a block of bytes behind a private constructor, so kEmptyBlob is the single instance this
 * class creates itself; toString reports only the length, never the contents.
 */
package norvora.util.type;

import java.io.Serializable;

/**
 * An immutable block of bytes.
 */
public final class Blob implements Serializable {

  // ___________________________________________________________________________
  private static final long serialVersionUID = 1L;

  // ___________________________________________________________________________
  /**
   * The blob of zero bytes.
   */
  public static final Blob kEmptyBlob = new Blob(new byte[0]);

  // ___________________________________________________________________________
  private final byte[] bytes;

  // ___________________________________________________________________________
  private Blob(final byte[] bytes) {
    // The array reference is stored as given, without a copy, so the caller must not change it
    // afterwards.
    this.bytes = bytes;
  }

  // ___________________________________________________________________________
  /**
   * @return <code>Blob[n bytes]</code>.
   */
  @Override
  public String toString() {
    // For example, kEmptyBlob prints as Blob[0 bytes].
    return "Blob[" + bytes.length + " bytes]";
  }

}
