package norvora.util.common.util;

import java.util.Arrays;
import java.util.Iterator;

/**
 * A tuple is a list of zero or more items of any type.
 *
 */
public class Tuple<T> implements Iterable<T> {

  // ___________________________________________________________________________
  private final T[] values;

  // ___________________________________________________________________________
  /**
   * @param values
   *          A list of items.
   */
  public Tuple(final T... values) {
    // The array is kept as passed, not copied, and may be null. A null array acts as an empty
    // tuple for size, get, iteration, hashing and equality.
    this.values = values;
  }

  // ___________________________________________________________________________
  /**
   * @return The number of values in the tuple.
   */
  public int size() {
    if (this.values != null) {
      return values.length;
    } else {
      return 0;
    }
  }

  // ___________________________________________________________________________
  /**
   * @return The value at this index.
   * @throws IndexOutOfBoundsException
   *           Where the index is out of the range [0,size-1] inclusive.
   */
  public T get(final int index)
    throws IndexOutOfBoundsException {
    // Negative indexes are rejected here as well, so every out-of-range index gives this exception
    // with the class name in its message.
    if (values != null && index < size() && index >= 0) {
      return values[index];
    } else {
      throw new IndexOutOfBoundsException(this.getClass().getName() + ": "
          + index);
    }
  }

  // ___________________________________________________________________________
  /**
   * @return An iterator for this tuple.
   */
  @Override
  public Iterator<T> iterator() {
    if (values != null) {
      return new ArrayIterator<>(values);
    } else {
      return new EmptyIterator<>();
    }
  }

  // ___________________________________________________________________________
  @Override
  public int hashCode() {
    // XOR makes the hash independent of order and skips null items. Adding the size separates (x)
    // from (x, null). Equal tuples still hash alike because equality is the stricter test.
    int hashCode = 0;
    if (this.values != null) {
      for (final T value : this.values) {
        if (value != null) {
          hashCode ^= value.hashCode();
        }
      }
    }
    return hashCode + size();
  }

  // ___________________________________________________________________________
  @Override
  public boolean equals(final Object object) {
    if (this == object) {
      return true;
    } else if (object != null && object instanceof Tuple) {
      final Tuple<?> tuple = (Tuple<?>) object;
      // either tuple is empty or they have the same size, completely empty?
      if ((size() == 0) && (tuple.size() == 0)) {
        return true;
      } else if (size() == tuple.size()) {
        return Arrays.equals(this.values, tuple.values);
        // otherwise not equal.
      }
    }
    return false;
  }

}
