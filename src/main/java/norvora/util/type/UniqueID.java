package norvora.util.type;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Hands out ids that are unique within this JVM.
 */
public final class UniqueID {

  // ___________________________________________________________________________
  private static final AtomicLong stLastID = new AtomicLong();

  // ___________________________________________________________________________
  private UniqueID() {
  }

  // ___________________________________________________________________________
  /**
   * @return The next unique id, always greater than 0.
   */
  public static long nextUniqueID() {
    return stLastID.incrementAndGet();
  }

}
