package norvora.util.tools.generator.model;

import norvora.util.tools.generator.model.ext.UMLInterfaceClass;

/**
 * Purpose: A model element for an inherit relation.
 *
 */
public class UMLInheritRelation extends UMLObject {

  /**
   * The name of the class from which this class inherits from.
   */
  private String supplierClassName;

  /**
   * The Quid of the class from which this class inherits from.
   */
  private String supplierClassNameQuid;

  /**
   * The actual supplier class.
   */
  private UMLInterfaceClass supplierClass;

  /**
   * Creates an instance of an inherit relation model element.
   *
   * @param supplierName
   * The name of the class from which this inherits.
   * @param supplierNameQuid
   * The quid of the class from which this inherits.
   */
  public UMLInheritRelation(String supplierName,
      String supplierNameQuid) {
    super("", "", "", "");
    // The supplier class stays null until setSupplierClass is called; getSuperclass then falls
    // back to the quid lookup.
    setSupplierClassName(supplierName, supplierNameQuid);
  }

  /**
   * Returns the supplier class of this inherit relation.
   */
  public UMLInterfaceClass getSupplierClass() {
    return supplierClass;
  }

  /**
   * Returns the name of the supplier class of this inherit relation.
   */
  public String getSupplierClassName() {
    return supplierClassName;
  }

  /**
   * Returns the quid of the supplier class of this inherit relation.
   */
  public String getSupplierQuid() {
    return supplierClassNameQuid;
  }

  /**
   * Sets the supplier class of this inherit relation.
   */
  public void
      setSupplierClass(UMLInterfaceClass umlInterfaceClass) {
    // umlInterfaceClass must not be null; name and quid are overwritten from it so they always
    // match the linked class.
    supplierClass = umlInterfaceClass;
    setSupplierClassName(umlInterfaceClass.getName(),
        umlInterfaceClass.getQuid());
  }

  /**
   * Sets the name and quid of the supplier class of this inherit relation.
   */
  public void setSupplierClassName(String name, String quid) {
    // Does not clear the linked supplier class, so getSuperclass keeps preferring a class set
    // earlier over a new quid.
    supplierClassName = name;
    supplierClassNameQuid = quid;
  }

}
