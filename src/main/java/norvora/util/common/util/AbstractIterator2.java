package norvora.util.common.util;

import java.util.Iterator;

/**
 * Base of iterators that are also iterables over themselves and do not
 * support removal.
 */
public abstract class AbstractIterator2<T> implements Iterator2<T> {

  /**
   * Returns this iterator.
   *
   * @return this
   */
  public Iterator<T> iterator() {
    return this;
  }

  /**
   * Not supported.
   *
   * @throws UnsupportedOperationException always
   */
  public void remove() {
    throw new UnsupportedOperationException(getClass().getName());
  }

}
