package norvora.common.util.xml.dom;

import org.dom4j.tree.DefaultAttribute;

/**
 * This class represents
 * an xml attribute. It wraps the functionality on the corresponding
 * dom4j Attribule object.
 *
 * This class does not support the DOM Level 2 specification.
 *
 */
public class Attribute extends Content {

  /**
   * Refers to the attribute object. This implementation simply wraps the
   * functionality provided in DOM4J.
   */
  private final org.dom4j.Attribute attributeObj;

  /**
   * Constructor to create an attribute object from a specified dom4j attribute. This
   * constructor is used internally.
   *
   * @param attribute
   */
  public Attribute(org.dom4j.Attribute attribute) {
    // Wraps the given dom4j attribute as is, without copying it, so changes made through this
    // object show up in the dom4j tree.
    attributeObj = attribute;
  }

  /**
   * Constructor to create an attribute object with specified attribute name and value.
   *
   * @param name
   * @param value
   *
   */
  public Attribute(String name, String value) {
    // Builds a standalone attribute with no parent. It is attached only when added to an element.
    attributeObj = new DefaultAttribute(name, value);
  }

  /**
   * Returns the integer value of the attribute value.
   *
   * @return the integer value of the attribute
   *
   * @throws DataConversionException if the value of the attribute is not an integer
   */
  public int getIntValue() throws DataConversionException {

    try {
      // trim() drops surrounding whitespace, so " 42 " parses to 42. A value outside the int
      // range, such as "2147483648", fails here and becomes a DataConversionException.
      return Integer.parseInt(attributeObj.getValue().trim());
    } catch (NumberFormatException e) {
      throw new DataConversionException(e.getMessage(), e.getCause());
    }
  }

  /**
   * Returns the long value of the attribute value.
   *
   * @return the long value of the attribute
   *
   * @throws DataConversionException if the value of the attribute is not a long
   */
  public long getLongValue() throws DataConversionException {

    try {
      return Long.parseLong(attributeObj.getValue().trim());
    } catch (NumberFormatException e) {
      throw new DataConversionException(e.getMessage(), e.getCause());
    }

  }

  /**
   * Returns the float value of the attribute value.
   *
   * @return the float value of the attribute
   *
   * @throws DataConversionException if the value of the attribute is not a float
   */
  public float getFloatValue() throws DataConversionException {

    try {
      // Float.valueOf also accepts forms such as "NaN", "Infinity" and "1.5f", so these do not
      // throw.
      return Float.valueOf(attributeObj.getValue().trim());
    } catch (NumberFormatException e) {
      throw new DataConversionException(e.getMessage(), e.getCause());
    }
  }

  /**
   * Returns the double value of the attribute value.
   *
   * @return the double value of the attribute.
   *
   * @throws DataConversionException if the value of the attribute is not a double
   */
  public double getDoubleValue() throws DataConversionException {

    try {
      // Like the float case, "NaN", "Infinity" and a trailing "d" are accepted.
      return Double.valueOf(attributeObj.getValue().trim());
    } catch (NumberFormatException e) {
      throw new DataConversionException(e.getMessage(), e.getCause());
    }

  }

  /**
   * Returns the boolean value of the attribute value. This method recognizes a
   * boolean value as <code>true</code> if its string value should be equal to any
   * of the following:
   *
   * <br>
   * <code>
   *         "true" "on" "1" "yes"
   * </code>
   *
   * <br>
   * And <code>false</code> if it equals any of:
   *
   * <br>
   * <code>
   *         "false" "off" "0" "no"
   * </code>
   *
   * @return the boolean value of the attribute
   *
   * @throws DataConversionException if the value of the attribute is not a boolean.
   */
  public boolean getBooleanValue() throws DataConversionException {

    // The value is trimmed and compared ignoring case, so " YES " and "On" are true. Anything
    // else, including an empty value, throws.
    String value = attributeObj.getValue().trim();

    if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("on")
        || value.equalsIgnoreCase("1") || value.equalsIgnoreCase("yes")) {

      return true;

    } else if (value.equalsIgnoreCase("false") || value.equalsIgnoreCase("off")
        || value.equalsIgnoreCase("0") || value.equalsIgnoreCase("no")) {

      return false;

    } else {
      throw new DataConversionException("Attribute: " + attributeObj.getName()
          + " with value: " + value + " cannot be converted to boolean");
    }

  }

  /**
   * Returns the value of the attribute.
   *
   * @return the value of the attribute
   */
  public String getValue() {
    return attributeObj.getValue();
  }

  /**
   * Returns the parent (if any) of the attribute.
   *
   * @return the parent element of the attribute
   */
  public Element getParent() {
    org.dom4j.Element parent = attributeObj.getParent();
    // Each call wraps the parent in a new Element, so repeated calls return distinct wrapper
    // objects.
    return parent == null ? null : new Element(parent);
  }

  /**
   * Sets the value of the attribute. This method will not allow a <code>null</code>
   * string to be set as the attribute value. Instead the method converts this string to empty
   * string and assigns the empty string as the attribute value.
   *
   * @param value the string that will be used as the attribute value
   */
  public void setValue(String value) {

    String checkedValue = value;

    if (value == null) {
      // Cannot set a null value as attribute value. Will be
      // converted to empty string.
      checkedValue = "";
    }

    // A null value never reaches dom4j.
    attributeObj.setValue(checkedValue);
  }

  /**
   * Returns the name of the attribute.
   *
   * @return the attribute name
   */
  public String getName() {
    return attributeObj.getName();
  }

  /**
   * Returns the underlying attribute object.
   *
   * @return the dom4j attribute object wrapped by this object
   */
  @Override
  public org.dom4j.Attribute getNodeObject() {
    return attributeObj;
  }

  /**
   * Returns the node type of attributes in DOM representation.
   *
   * @return {@link org.w3c.dom.Node#ATTRIBUTE_NODE}
   */
  public static short getNodeType() {
    return org.w3c.dom.Node.ATTRIBUTE_NODE;
  }

  /**
   * Detaches the attribute from its parent, else does nothing.
   *
   * {@inheritDoc}
   */
  @Override
  public Attribute detach() {
    // dom4j detach returns the removed node itself, so the returned wrapper and this one share the
    // same attribute.
    return new Attribute((org.dom4j.Attribute)attributeObj.detach());
  }

  /**
   * Returns a string representation of the attribute of the form: <br>
   * <code>
   *      [attrName]=[attrValue]
   * </code>
   *
   * @return a string representation of the attribute.
   */
  @Override
  public String toString() {
    return attributeObj.getName() + "=" + attributeObj.getValue();
  }

  /**
   * Returns true if the object equal to this object or false otherwise.
   *
   * @param o the object
   *
   * @return true if the object is equal to this object or false otherwise
   */
  @Override
  public boolean equals(Object o) {

    if (!(o instanceof Attribute)) {
      return false;
    }

    // Equality follows the wrapped dom4j nodes, so two wrappers around the same attribute are
    // equal. hashCode below keeps to the same rule.
    return getNodeObject().equals(((Attribute)o).getNodeObject());
  }

  /**
   * Returns the hash code for this object. Hashcode returned is same as that
   * returned from hashCode() method of underlying dom4j attribute object.
   * @return the hash code for this object.
   *
   */
  @Override
  public int hashCode() {
    return getNodeObject().hashCode();
  }

  /**
   * Clones the object.
   */
  @Override
  public Attribute clone() {
    // The copy is a new dom4j attribute, so changing it leaves this one untouched.
    return new Attribute((org.dom4j.Attribute)attributeObj.clone());
  }

  /**
   * Attribute parent can either be an element or null, so just return that.
   *
   * {@inheritDoc}
   */
  @Override
  public Element getParentElement() {
    return getParent();
  }
}
