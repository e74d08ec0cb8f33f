package norvora.util.jmx;

import java.util.concurrent.atomic.AtomicLong;

/**
 * This utility class provides atomic incrementation of the long counter
 * avoiding integer overflow. Whenever the integer overflow occurs, the
 * given counter is reset to the incremented value and the additional mechanism
 * allows also setting initial values in additional counters that represent
 * proxy composite of the same physical value and aspects associated with
 * the primary counter e.g. a number of errors when <em>counter</em> reflects
 * total number of all calls and overflow of such would mean that the given
 * number of calls observed so far would have to be already included in the
 * <em>errorCounter</em> metrics.
 */
public final class NorvoraMBeanUtil {
  // ___________________________________________________________________________
  /**
   * Private utility class default constructor.
   */
  private NorvoraMBeanUtil() {
    // The default private constructor to prevent the class instantiation.
  }

  // ___________________________________________________________________________
/**
  * Increments the {@code counter} by the value of {@code count} atomically.
  * Whenever the result is negative, it will reset the counter to be equal
  * to {@code count} - similar as in case of
  * {@link #increment(AtomicLong, long, AtomicLong[], long[])}.
  * This method is introduced to prevent the callers having
  * to declare array variables on the call stack in the caller's method.
  *
  * @param counter
  *          is the counter to be incremented atomically.
  * @param count
  *          the value the counter will be incremented by.
  */
  public static void increment(final AtomicLong counter, final long count) {
   // Null arrays mean no related counters are touched when the counter overflows.
   increment(counter, count, null, null);
 }

  // ___________________________________________________________________________
 /**
   * Increments the {@code counter} by the value of {@code count} atomically.
   * Whenever the result is negative, it will reset the counter to be equal
   * to {@code count} and, if needed, it will initialize the counters
   * represented by {@code related} array (if this array is non-null and
   * non-empty). The index pointing one of the elements will be applied also
   * to {@code relatedValues} array (also non-null and non-empty),
   * its value will be initially set to new value of the related counter.
   * @param counter
   *          is the counter to be incremented atomically.
   * @param count
   *          the value the counter will be incremented by.
   * @param related
   *          is the array of counters for which the counter passed in first
   *          argument is a specific case and should be accounted together with
   *          it. This array may be null or empty if the counter is not
   *          related to any others.
   * @param relatedValues
   *          the array of long values of the same size as {@code related} array
   *          or null {@code relatedValues} may be null or empty but
   *          only if {@code related} is also null or empty.
   * @return true - overflow occurred and counter was reset; false - not
   *         overflow occurred and counter value just increased.
   * @throws IllegalArgumentException
   *           when the arrays have different length but at he same time both
   *           are non-empty arrays.
   */
  public static boolean increment(final AtomicLong counter,
      final long count, final AtomicLong[] related,
      final long[] relatedValues) {
    // Overflow is detected by a negative result, which holds only for a non-negative count.
    // Example: Long.MAX_VALUE - 2 plus 5 wraps to a negative value, so the counter restarts at 5.
    final long val = counter.addAndGet(count);
    if (val < 0) {
      counter.set(count);
      // Related counters are reset only when both arrays are non-empty. If either is null or
      // empty, only the primary counter restarts.
      if (related != null && related.length > 0
          && relatedValues != null && relatedValues.length > 0) {
        // Checked only on the overflow path, after the primary counter has already been reset.
        if (related.length != relatedValues.length) {
          throw new IllegalArgumentException("'related' and "
              + "'relatedValues'" + " arrays must have the same length.");
        }
        for (int i = 0; i < related.length; i++) {
          // Index i pairs each related counter with its restart value, e.g. an error counter set
          // to the errors belonging to the restarted count.
          related[i].set(relatedValues[i]);
        }
      }
      return true;
    }
    return false;
  }

  // ___________________________________________________________________________
  /**
   * Calculates average based on the number in {@code sum} and number of calls
   * stored in {@code count}. If {@code count} is zero, 0 is returned.
   * Operators should be aware that in case of overflow there may occur an
   * error in the calculated average.
   *
   * @param sum
   *          the number of milliseconds (or other units) that calls to a given
   *          operation took to complete.
   * @param count
   *          the number of calls accounted for in {@code sum}.
   * @return the float value representing the average (mean).
   */
  public static float calculateAvg(final AtomicLong sum, final AtomicLong count) {
    // sum and count are read separately, so a concurrent update between the two reads can skew a
    // single average.
    final long calls = count.get();
    if (calls != 0) {
      // Cast before dividing to keep the fraction: a sum of 250 over 4 calls gives 62.5, not 62.
      return (float) sum.get() / calls;
    } else {
      // Zero calls give 0 instead of NaN.
      return 0;
    }
  }

  // ___________________________________________________________________________
}
