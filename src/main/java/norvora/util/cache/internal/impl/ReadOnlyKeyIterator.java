package norvora.util.cache.internal.impl;

import java.util.Iterator;

/**
 * An iterator over the keys of a cache that does not allow to remove them.
 *
 * @param <K> The type of the keys.
 */
public class ReadOnlyKeyIterator<K> implements Iterator<K> {

  /** The iterator delegated to. */
  private final Iterator<K> it;

  /**
   * Constructor.
   *
   * @param it The iterator over the keys.
   */
  public ReadOnlyKeyIterator(final Iterator<K> it) {
    this.it = it;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean hasNext() {
    return it.hasNext();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public K next() {
    return it.next();
  }

  /**
   * Not supported: the keys are read-only.
   *
   * @throws UnsupportedOperationException always.
   */
  @Override
  public void remove() {
    throw new UnsupportedOperationException();
  }

}
