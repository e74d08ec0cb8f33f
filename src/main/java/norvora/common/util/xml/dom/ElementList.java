/*
 * Presents a list of dom4j elements as a java.util.List of Element wrappers, tied to the Element
 * that owns them. Reads convert on the way out: get, remove(int) and every iterator step each
 * build a fresh Element around the dom4j node, so callers get distinct but equal wrappers. Lookups
 * such as contains and indexOf unwrap their argument and compare dom4j nodes. Writes pass the
 * unwrapped nodes into the dom4j list, while removeAll and retainAll also remove the affected
 * nodes from the owning element before changing the list.
 */
package norvora.common.util.xml.dom;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * This is a wrapper for a list of <code>org.dom4j.Element</code> objects. It
 * wraps the underlying list and returns wrapped <code>Element</code>
 * instances.
 */

public class ElementList implements List<Element> {

  /** The element that the wrapped list belongs to */
  private final Element e;

  /** The DOM4J list that this list wraps. */
  private final List<org.dom4j.Element> dom4jList;

  /**
   * The owner is kept only so removeAll and retainAll can remove nodes from it and so subList can
   * pass it on; the dom4j list is stored as given, not copied.
   */
  public ElementList(final Element e, final List<org.dom4j.Element> dom4jList) {
    this.e = e;
    this.dom4jList = dom4jList;
  }

  /*
   * (non-Javadoc)
   *
   * @see java.util.List#size()
   */
  @Override
  public int size() {

    return dom4jList.size();
  }

  /*
   * (non-Javadoc)
   *
   * @see java.util.List#isEmpty()
   */
  @Override
  public boolean isEmpty() {

    return dom4jList.isEmpty();
  }

  /*
   * (non-Javadoc)
   *
   * @see java.util.List#contains(java.lang.Object)
   */
  @Override
  public boolean contains(final Object o) {
    // The argument must be an Element: any other type throws ClassCastException, and null throws
    // NullPointerException at getNodeObject. The same rule holds for remove, indexOf and
    // lastIndexOf.
    final Element e = (Element) o;
    return dom4jList.contains(e.getNodeObject());
  }

  /*
   * (non-Javadoc)
   *
   * @see java.util.List#iterator()
   */
  @Override
  public Iterator<Element> iterator() {
    // Each next builds a new Element, so two passes yield different but equal wrappers. remove is
    // not overridden, so it falls back to the Iterator default, which throws
    // UnsupportedOperationException.
    final Iterator<org.dom4j.Element> dom4jIterator = dom4jList.iterator();
    return new Iterator<Element>() {

      @Override
      public boolean hasNext() {
        return dom4jIterator.hasNext();
      }

      @Override
      public Element next() {
        return new Element((org.dom4j.Element) dom4jIterator.next());
      }

    };
  }

  /*
   * (non-Javadoc)
   *
   * @see java.util.List#toArray()
   */
  @Override
  public Object[] toArray() {

    // The result is an Element[] typed as Object[], in list order, each slot wrapping the node at
    // the same index.
    final Object[] dom4jArray = dom4jList.toArray();

    final Element[] array = new Element[dom4jArray.length];
    for (int i = 0; i < dom4jArray.length; i++) {
      final org.dom4j.Element e = (org.dom4j.Element) dom4jArray[i];
      array[i] = new Element(e);
    }
    return array;
  }

  /*
   * (non-Javadoc)
   *
   * @see java.util.List#toArray(T[])
   */
  @Override
  public <T> T[] toArray(final T[] a) {

    // Wrapping into a temporary ArrayList lets ArrayList.toArray handle the caller's array: filled
    // if large enough, otherwise a new array of the same runtime type is allocated.
    final List<Element> wrapped = new ArrayList<Element>(dom4jList.size());
    for (final org.dom4j.Element element : dom4jList) {
      wrapped.add(new Element(element));
    }
    return wrapped.toArray(a);
  }

  /*
   * (non-Javadoc)
   *
   * @see java.util.List#add(java.lang.Object)
   */
  @Override
  public boolean add(final Element e) {

    // Only the dom4j list changes here; the owning element is not touched.
    return dom4jList.add(e.getNodeObject());
  }

  /*
   * (non-Javadoc)
   *
   * @see java.util.List#remove(java.lang.Object)
   */
  @Override
  public boolean remove(final Object o) {
    final Element e = (Element) o;
    return dom4jList.remove(e.getNodeObject());
  }

  /*
   * (non-Javadoc)
   *
   * @see java.util.List#containsAll(java.util.Collection)
   */
  @Override
  public boolean containsAll(final Collection<?> c) {

    final Collection<org.dom4j.Element> elements = convertElementsToDom4jElements(c);

    return dom4jList.containsAll(elements);
  }

  /*
   * (non-Javadoc)
   *
   * @see java.util.List#addAll(java.util.Collection)
   */
  @Override
  public boolean addAll(final Collection<? extends Element> c) {

    return dom4jList.addAll(convertElementsToDom4jElements(c));
  }

  /*
   * (non-Javadoc)
   *
   * @see java.util.List#addAll(int, java.util.Collection)
   */
  @Override
  public boolean addAll(final int index,
    final Collection<? extends Element> c) {

    final Collection<org.dom4j.Element> elements = convertElementsToDom4jElements(c);

    return dom4jList.addAll(index, elements);
  }

  /*
   * (non-Javadoc)
   *
   * @see java.util.List#removeAll(java.util.Collection)
   */
  @Override
  public boolean removeAll(final Collection<?> c) {
    final Collection<org.dom4j.Element> elements = convertElementsToDom4jElements(c);

    // Remove the nodes from the original document object
    for (final org.dom4j.Element element : elements) {
      // Each node is removed from the owning element first, then from the list; the returned flag
      // comes only from dom4jList.removeAll.
      e.getNodeObject().remove(element);
    }

    return dom4jList.removeAll(elements);
  }

  /*
   * (non-Javadoc)
   *
   * @see java.util.List#retainAll(java.util.Collection)
   */
  @Override
  public boolean retainAll(final Collection<?> c) {
    final Collection<org.dom4j.Element> elements = convertElementsToDom4jElements(c);

    // Remove the nodes from the original document object
    for (final org.dom4j.Element element : new ArrayList<org.dom4j.Element>(
      dom4jList)) {

      // Looping over a copy keeps iteration steady if removing from the owner also shrinks
      // dom4jList. With the list [x, y, z] and c holding only y, x and z are removed from the
      // owner, then retainAll leaves [y] and returns true.
      if (!elements.contains(element)) {
        e.getNodeObject().remove(element);
      }
    }

    return dom4jList.retainAll(elements);
  }

  /**
   * Converts the collection <code>c</code> of wrapped elements to dom4j
   * elements
   */
  private Collection<org.dom4j.Element> convertElementsToDom4jElements(
    final Collection<?> c) {

    // Every item must be an Element or ClassCastException is thrown; order and duplicates are
    // kept, and empty input gives an empty list.
    final Collection<org.dom4j.Element> elements = new ArrayList<org.dom4j.Element>();

    for (final Object e : c) {
      final Element element = (Element) e;
      elements.add(element.getNodeObject());
    }

    return elements;
  }

  /*
   * (non-Javadoc)
   *
   * @see java.util.List#clear()
   */
  @Override
  public void clear() {

    // Unlike removeAll, clear only empties the dom4j list and leaves the owning element alone.
    dom4jList.clear();
  }

  /*
   * (non-Javadoc)
   *
   * @see java.util.List#get(int)
   */
  @Override
  public Element get(final int index) {

    return new Element(dom4jList.get(index));
  }

  /*
   * (non-Javadoc)
   *
   * @see java.util.List#set(int, java.lang.Object)
   */
  @Override
  public Element set(final int index, final Element element) {

    dom4jList.set(index, element.getNodeObject());

    return element;
  }

  /*
   * (non-Javadoc)
   *
   * @see java.util.List#add(int, java.lang.Object)
   */
  @Override
  public void add(final int index, final Element element) {

    dom4jList.add(index, element.getNodeObject());
  }

  /*
   * (non-Javadoc)
   *
   * @see java.util.List#remove(int)
   */
  @Override
  public Element remove(final int index) {

    // The removed node is wrapped before returning; the owning element is not asked to remove it.
    final org.dom4j.Element removed = dom4jList.remove(index);

    return new Element(removed);
  }

  /*
   * (non-Javadoc)
   *
   * @see java.util.List#indexOf(java.lang.Object)
   */
  @Override
  public int indexOf(final Object o) {
    final Element e = (Element) o;
    return dom4jList.indexOf(e.getNodeObject());
  }

  /*
   * (non-Javadoc)
   *
   * @see java.util.List#lastIndexOf(java.lang.Object)
   */
  @Override
  public int lastIndexOf(final Object o) {
    final Element e = (Element) o;
    return dom4jList.lastIndexOf(e.getNodeObject());
  }

  /*
   * (non-Javadoc)
   *
   * @see java.util.List#listIterator()
   */
  @Override
  public ListIterator<Element> listIterator() {

    // The iterator starts before the first element; its add, set and remove write through to
    // dom4jList.
    return new ElementListIterator(dom4jList.listIterator());

  }

  /*
   * (non-Javadoc)
   *
   * @see java.util.List#listIterator(int)
   */
  @Override
  public ListIterator<Element> listIterator(final int index) {

    return new ElementListIterator(dom4jList.listIterator(index));
  }

  /*
   * (non-Javadoc)
   *
   * @see java.util.List#subList(int, int)
   */
  @Override
  public List<Element> subList(final int fromIndex, final int toIndex) {

    // The sub-list is a view of dom4jList and keeps the same owner, so removeAll and retainAll on
    // it also remove nodes from that owner.
    final List<org.dom4j.Element> dom4jSubList = dom4jList.subList(fromIndex,
      toIndex);
    final List<Element> subList = new ElementList(e, dom4jSubList);
    return subList;
  }

  /*
   * (non-Javadoc)
   *
   * @see java.util.List#equals(java.lang.Object)
   */
  @Override
  public boolean equals(final Object obj) {

    // Equality and hashCode both come from the dom4j lists, so two ElementLists over equal node
    // lists are equal even with different owners.
    if (!(obj instanceof ElementList)) {
      return false;
    }

    final ElementList other = (ElementList) obj;

    return dom4jList.equals(other.dom4jList);
  }

  /*
   * (non-Javadoc)
   *
   * @see java.util.List#hashCode()
   */
  @Override
  public int hashCode() {

    return dom4jList.hashCode();
  }

  /**
   * Wrapper of a dom4j <code>ListIterator</code> of type
   * <code>org.dom4j.Element</code> which ensures that on
   * <code>next()</code> and <code>previous()</code>a wrapped object is
   * returned.
   */
  private final class ElementListIterator implements ListIterator<Element> {
    /**
     * next and previous wrap each node in a new Element; set, add and remove delegate, so they
     * follow the ListIterator rules, such as needing a prior next or previous before set or
     * remove.
     */
    private final ListIterator<org.dom4j.Element> dom4jListIterator;

    /**
     * Constructor for the <code>ElementListIterator</code>
     *
     * @param dom4jListIterator
     * - the iterator over the DOM4j objects.
     */
    public ElementListIterator(
      final ListIterator<org.dom4j.Element> dom4jListIterator) {

      this.dom4jListIterator = dom4jListIterator;
    }

    @Override
    public boolean hasNext() {

      return dom4jListIterator.hasNext();
    }

    @Override
    public Element next() {

      final org.dom4j.Element element = dom4jListIterator.next();
      return new Element(element);
    }

    @Override
    public boolean hasPrevious() {

      return dom4jListIterator.hasPrevious();
    }

    @Override
    public Element previous() {

      final org.dom4j.Element element = dom4jListIterator.previous();
      return new Element(element);
    }

    @Override
    public int nextIndex() {

      return dom4jListIterator.nextIndex();
    }

    @Override
    public int previousIndex() {

      return dom4jListIterator.previousIndex();
    }

    @Override
    public void remove() {
      dom4jListIterator.remove();
    }

    @Override
    public void set(final Element e) {

      dom4jListIterator.set(e.getNodeObject());
    }

    @Override
    public void add(final Element e) {

      dom4jListIterator.add(e.getNodeObject());
    }
  }

}
