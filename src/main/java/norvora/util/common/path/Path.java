package norvora.util.common.path;

import java.io.Serializable;

/**
 * A path to a data item, made of components separated by <code>/</code>.
 * Paths are immutable: operations that change a path return a new one.
 */
public interface Path extends Serializable {

  /**
   * Returns a new path whose component at <code>position</code> carries the
   * index <code>[index]</code>. This path is not changed.
   *
   * @param position
   *          the zero-based position of the component to index.
   * @param index
   *          the index value.
   * @param replace
   *          <code>true</code> to replace an index the component already has;
   *          <code>false</code> to leave such a component as it is.
   * @return the indexed path.
   */
  Path applyIndex(int position, Object index, boolean replace);
}
