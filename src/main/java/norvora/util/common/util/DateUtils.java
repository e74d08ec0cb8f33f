package norvora.util.common.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * HTTP utilities for dates.
 */
public final class DateUtils {

  // _______________________________________________________________________
  // Constants

  /** Use a staid locale so to prevent funny date formats. */
  private final static Locale LOCALE = Locale.US;
  /**
   * The formats to use for input, tried in this order.
   */
  private final static DateFormat[] INPUT_FORMATS = {
    new SimpleDateFormat("EEE, d MMM yy HH:mm:ss Z", LOCALE),
    new SimpleDateFormat("EEE, d MMM yy HH:mm Z", LOCALE),
    new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", LOCALE),
    new SimpleDateFormat("EEE, d MMM yyyy HH:mm Z", LOCALE),
    new SimpleDateFormat("d MMM yy HH:mm Z", LOCALE),
    new SimpleDateFormat("d MMM yy HH:mm:ss Z", LOCALE),
    new SimpleDateFormat("d MMM yyyy HH:mm Z", LOCALE),
    new SimpleDateFormat("d MMM yyyy HH:mm:ss Z", LOCALE)
  };
  /** The format to use for output. */
  private final static DateFormat OUTPUT_FORMAT =
    new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", LOCALE);
  static {
    // Only the output format is pinned to UTC, so formatted dates always end in "+0000". The input
    // formats take the offset from each string's Z field.
    OUTPUT_FORMAT.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
  }

  // _______________________________________________________________________
  // Methods

  /**
   * Empty constructor to enforce non-instantiability.
   */
  private DateUtils() {}

  /**
   * Parses a date string as per the HTTP spec.
   * <p>
   * It will try the following formats with this java date format strings:
   * <ol>
   * <li>EEE, d MMM yy HH:mm:ss Z
   * <li>EEE, d MMM yy HH:mm Z
   * <li>EEE, d MMM yyyy HH:mm:ss Z
   * <li>EEE, d MMM yyyy HH:mm Z
   * <li>d MMM yy HH:mm Z
   * <li>d MMM yy HH:mm:ss Z
   * <li>d MMM yyyy HH:mm Z
   * <li>d MMM yyyy HH:mm:ss Z
   * </ol>
   * <p>
   * For example, the date string "Sun, 06 Nov 2005 08:49:37 +0000" would
   * be parsed with the first format.
   * 
   * @param dateTime
   *          The date_time string to parse in accordance with RFC2822.
   * @return The parsed Date. Note that this may not be the same as the
   *         string input if leniency in parsing allowed the parsing to
   *         succeed. Can be null of the parsing failed.
   */
  public static Date parseDateTimeRFC2822(String dateTime) {
    // The first format that parses wins. DateFormat.parse may stop before the end of the text, so
    // trailing characters do not make a format fail.
    for (DateFormat format : INPUT_FORMATS) {
      try {
        // SimpleDateFormat keeps parse state in the instance, so each shared format is locked
        // while in use.
        synchronized (format) {
          return format.parse(dateTime);
        }
      } catch (Exception e) {
        // Try the next format
        continue;
      }
    }
    // Returned when no format accepts the text.
    return null;
  }

  /**
   * Formats the Date to an HTTP-output date string.
   * <p>
   * It will use the following format string:
   * <ol>
   * <li>EEE, d MMM yyyy HH:mm:ss Z
   * </ol>
   * <p>
   * For example, the date Date object would be formatted as
   * "Sun, 6 Nov 2005 08:49:37 +0000".
   * 
   * @param date
   *          The Date to format.
   * @return The formatted string.
   */
  public static String formatDateTimeRFC2822(Date date) {
    // Same locking rule as for parsing; the single output instance is shared by all callers.
    synchronized (OUTPUT_FORMAT) {
      return OUTPUT_FORMAT.format(date);
    }
  }

}
