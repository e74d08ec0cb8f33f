package norvora.util.type;

import java.io.Serializable;
import java.time.Instant;

/**
 * An immutable point in time, in milliseconds since the epoch.
 */
public final class DateTime implements Serializable {

  // ___________________________________________________________________________
  private static final long serialVersionUID = 1L;

  // ___________________________________________________________________________
  /**
   * The zero date time: the epoch.
   */
  public static final DateTime kZeroDateTime = new DateTime(0L);

  // ___________________________________________________________________________
  private final long millis;

  // ___________________________________________________________________________
  private DateTime(final long millis) {
    this.millis = millis;
  }

  // ___________________________________________________________________________
  /**
   * @return The current date and time.
   */
  public static DateTime getCurrentDateTime() {
    return new DateTime(System.currentTimeMillis());
  }

  // ___________________________________________________________________________
  /**
   * @return The milliseconds since the epoch.
   */
  public long asLong() {
    return millis;
  }

  // ___________________________________________________________________________
  /**
   * @return The ISO-8601 instant, e.g. <code>1970-01-01T00:00:00Z</code>.
   */
  @Override
  public String toString() {
    return Instant.ofEpochMilli(millis).toString();
  }

}
