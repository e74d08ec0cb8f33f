package norvora.util.common.util;

import java.util.NoSuchElementException;

/**
 * Iterator over the elements of an array, in order.
 */
public class ArrayIterator<T> extends AbstractIterator2<T> {

  private final T[] array;

  private int index;

  /**
   * Creates the iterator.
   *
   * @param array the array to iterate
   */
  public ArrayIterator(T[] array) {
    this.array = array;
  }

  /**
   * Tests for a further element.
   *
   * @return true if an element is left
   */
  public boolean hasNext() {
    return index < array.length;
  }

  /**
   * Returns the next element.
   *
   * @return the element
   * @throws NoSuchElementException past the end
   */
  public T next() {
    if (!hasNext()) {
      throw new NoSuchElementException(getClass().getName());
    }
    return array[index++];
  }

}
