/*
 * Represents a calendar date as a count of days since 1970-01-01, created only through the private
 * constructor; kZeroDate is day 0, and toString turns the count back into an ISO date with
 * java.time.LocalDate.
 */
package norvora.util.type;

import java.io.Serializable;
import java.time.LocalDate;

/**
 * An immutable calendar date.
 */
public final class Date implements Serializable {

  // ___________________________________________________________________________
  private static final long serialVersionUID = 1L;

  // ___________________________________________________________________________
  /**
   * The zero date: 1970-01-01.
   */
  public static final Date kZeroDate = new Date(0L);

  // ___________________________________________________________________________
  private final long epochDay;

  // ___________________________________________________________________________
  private Date(final long epochDay) {
    // A negative count means days before 1970-01-01.
    this.epochDay = epochDay;
  }

  // ___________________________________________________________________________
  /**
   * @return The ISO date, e.g. <code>1970-01-01</code>.
   */
  @Override
  public String toString() {
    // Day 0 gives 1970-01-01 and day 1 gives 1970-01-02; counts beyond LocalDate's year range
    // throw DateTimeException.
    return LocalDate.ofEpochDay(epochDay).toString();
  }

}
