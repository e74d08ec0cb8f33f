package norvora.util.internal.perfinf.profiler.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A tree node.
 * 
 * @param <T>
 *          class of the descendant. Usually the Java class of the extending
 *          class.
 * @param <K>
 *          the ID of the node.
 * @param <V>
 *          the value of the node.
 */
public class Node<K, V, T extends Node<K, V, T>> {

  private final K key;

  private final V value;

  private Map<K, T> children;

  // --- Constructors
  // ------------------------------------------------------------------------------------

  public Node(final K key, final V value) {

    super();

    this.key = key;
    this.value = value;

    createChildrenMap(); // Called in the constructor to force all childrens
    // be of class T
  }

  /**
   * By default, the descendant is represented as a {@link Map}. Subclasses may
   * change this behavior by overriding this method.
   */
  protected void createChildrenMap() {

    // This runs from the Node constructor, before subclass field initializers, so an override must
    // not depend on subclass fields.
    setChildren(new HashMap<K, T>());

  }

  // --- Public functions ---

  /**
   * @return children map. Can be modified. Subclasses can override this method
   *         to return null but such values may be useless.
   */
  protected Map<K, T> getChildrenInternal() {

    return children;

  }

  /**
   * @return immutable children map. Subclasses can override this method to
   *         return null but it isn't very useful though.
   */
  public Map<K, T> getChildren() {

    // Each call returns a fresh read-only view of the current map, so children added later through
    // addChild still show through it.
    return Collections.unmodifiableMap(children);

  }

  public T getChild(final K key) {

    return children.get(key);

  }

  public void addChild(final T value) {

    // The child is stored under its own key, and a child with the same key replaces the earlier
    // one.
    children.put(value.getKey(), value);

  }

  /**
   * @return Reference to the node's value.
   */
  public V getValue() {

    return this.value;

  }

  /**
   * @return Node identifier.
   */
  public K getKey() {

    return this.key;

  }

  /**
   * Finds a descendant somewhere in the tree. If the descendant is not found,
   * null is returned.
   * 
   * @param path
   *          the relative path to the descendant expressed as a list of IDs
   */
  public T findDescendant(final List<K> path) {

    // An empty path finds nothing rather than this node. Example: the path [a, b] looks up child
    // a, then the child b of a.
    if (path.size() == 0) {

      return null;
    }

    final K key = path.get(0);
    final T next = this.children.get(key);

    if (next == null) {

      return null;

    }
    else if (path.size() == 1) {

      return next;
    }

    // Each level recurses on a subList view, so the recursion depth equals the path length.
    return next.findDescendant(path.subList(1, path.size()));
  }

  /**
   * @param path
   *          identification path
   * @return true if this node corresponds to the last key given in the path
   */
  public boolean isSelf(final List<K> path) {

    final int size = path.size();

    // Only the last element is compared, so the rest of the path is not matched against ancestors.
    // A null last element throws NullPointerException.
    return size > 0 && path.get(size - 1).equals(this.key);
  }

  // --- Setters
  // ------------------------------------------------------------------------------------

  protected void setChildren(final Map<K, T> children) {

    this.children = children;

  }

}
