package norvora.common.util.xml.dom;

import org.dom4j.Node;

/**
 *
 * Interface defining wrapper methods for the DOM API. Implementation
 * classes must override those methods listed in this interface so
 * that the behavior of the wrapped DOM representation is maintained in
 * this norvora.common.util.xml.dom implementation.
 *
 */
public interface DomWrapper {

    /**
     * Returns the underlying dom4j Node object wrapped within this class.
     *
     * @return the node object.
     */
    public Node getNodeObject();

  /**
   * Returns the detached dom4j node backing this class.
   *
   * @return the detached node.
   */
  public DomWrapper detach();

  /**
   * Returns the parent Element object. In dom4j terms calls
   * <code>getParentElement()</code> method.
   *
   * @return the parent Element object.
   */
  public Element getParentElement();
}
