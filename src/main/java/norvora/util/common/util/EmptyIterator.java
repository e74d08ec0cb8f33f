package norvora.util.common.util;

import java.util.NoSuchElementException;

/**
 * Basic implementation of the Iterator2 interface for no content.
 * 
 * 
 * @param <T> The class of object in the iteration.
 */
public class EmptyIterator<T> extends AbstractIterator2<T> {

  /**
   * Returns false as there is no objects in this iteration
   * 
   * {@inheritDoc}
   */
  public boolean hasNext() {
    return false;
  }

  /**
   * Always throws as there is no objects in this iteration
   * 
   * {@inheritDoc}
   */
  public T next() {
    // Throws even on the first call, since hasNext() is always false; callers must check it first.
    throw new NoSuchElementException(getClass().getName());
  }

}
