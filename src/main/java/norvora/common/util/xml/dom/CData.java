package norvora.common.util.xml.dom;

import org.dom4j.CDATA;
import org.dom4j.DocumentHelper;

/**
 * Representation of a CDATA node within an XML document. The purpose of this
 * class is to provide backward compatibility with implementations using the
 * earlier DOM4J API.
 *
 * This class does not support the DOM Specification Level 2 or Level 3.
 *
 */
public class CData extends Content {

  /**
   * Refers to the wrapped cdata object. This implementation simply wraps the
   * functionality provided in DOM4J.
   */
  private final CDATA cdataObj;

  /**
   * Constructor to create a CDATA node from the given character data.
   *
   * @param cdata
   *        The character data content.
   */
  public CData(String cdata) {
    // The node is created without a parent. It becomes part of a tree only when added to one.
    this.cdataObj = DocumentHelper.createCDATA(cdata);
  }

  /**
   * Constructor to create a CDATA node from a specified DOM4J CDATA node.
   *
   * @param cdata
   *        The CDATA instance to wrap.
   */
  public CData(CDATA cdata) {
    // A null argument is stored as is, which is why getParentElement tests cdataObj for null.
    this.cdataObj = cdata;
  }

  /**
   * Get the character data contained in this CDATA block.
   *
   * @return String containing the character data.
   */
  public String getText() {
    return this.cdataObj.getText();
  }

  /**
   * Set the character data contained in this CDATA block.
   *
   * @param text
   *        String containing the character data.
   */
  public void setText(String text) {
    this.cdataObj.setText(text);
  }

  /**
   * Returns the wrapped DOM4J CDATA instance.
   *
   * @return DOM4J CDATA instance wrapped in this object.
   *
   */
  @Override
  public CDATA getNodeObject() {
    return this.cdataObj;
  }

  /**
   * Returns the node type of this content as defined in
   * {@link org.w3c.dom.Node#CDATA_SECTION_NODE}.
   *
   * @return int representation of CDATA type.
   */
  public static short getNodeType() {
    return org.w3c.dom.Node.CDATA_SECTION_NODE;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public CData detach() {
    // dom4j detach returns the removed node itself, so the result wraps the same CDATA node as
    // this object.
    return new CData((CDATA)cdataObj.detach());
  }

  /**
   * Returns true if the object equal to this object or false otherwise. The
   * object being compared must be of type CData.
   *
   * @return true if the object is equal to this object or false otherwise
   * @param o
   *        the object being compared.
   */
  @Override
  public boolean equals(Object o) {

    if (!(o instanceof CData)) {
      return false;
    }

    // Comparison is by the wrapped dom4j node, matching hashCode below.
    return cdataObj.equals(((CData)o).getNodeObject());
  }

  /**
   * Returns the hash code for this object. Hashcode returned is same as that
   * returned from hashCode() method of underlying dom4j CDATA object.
   *
   * @return the hash code for this object.
   */
  @Override
  public int hashCode() {
    return cdataObj.hashCode();
  }

  /**
   * Returns the parent Element.
   *
   * @see norvora.common.util.xml.dom.Content#getParentElement()
   */
  @Override
  public Element getParentElement() {

    // A new Element wrapper is returned on each call. The result is null when the node has no
    // parent.
    if ((cdataObj != null) && (cdataObj.getParent() != null)) {
      return new Element(cdataObj.getParent());
    } else {
      return null;
    }
  }
}
