package norvora.util.tools.generator.model;

/**
 * Purpose: A model element for a dependency.
 *
 */
public class UMLDependency extends UMLObject {

  /**
   * The name of the class for which this class is dependant.
   */
  private String supplierClassName;

  /**
   * The actual supplier class.
   */
  private UMLClass supplierClass;

  /**
   * Creates an instance of a dependancy model element.
   *
   * @param depSupplier
   * The class for which this class is dependant.
   */
  public UMLDependency(UMLClass depSupplier) {
    super("", "", "", "");
    // The supplier must not be null; its name is read immediately.
    supplierClassName = depSupplier.getName();
    setSupplierClass(depSupplier);
  }

  /**
   * Creates an instance of a dependancy model element.
   *
   * @param depName
   * The name of the dependancy.
   * @param depStereotype
   * The stereotype of the dependancy.
   * @param depSupplier
   * The class for which this class is dependant.
   */
  public UMLDependency(String depName,
      String depStereotype, UMLClass depSupplier) {
    super(depName, depStereotype, "", "");
    // The supplier must not be null; its name is read immediately.
    supplierClassName = depSupplier.getName();
    setSupplierClass(depSupplier);
  }

  /**
   * Creates an instance of a dependancy model element.
   *
   * @param depName
   * The name of the dependancy.
   * @param depStereotype
   * The stereotype of the dependancy.
   * @param depSupplier
   * The name of the class for which this class is dependant.
   */
  public UMLDependency(String depName,
      String depStereotype, String depSupplier) {
    super(depName, depStereotype, "", "");
    // Only the name is kept; the supplier class stays null, so addDependency records no dependant
    // for it.
    supplierClassName = depSupplier;
  }

  /**
   * Gets the actual supplier of this dependency.
   */
  public UMLClass getSupplierClass() {
    return supplierClass;
  }

  /**
   * Gets the supplier class name associated with this dependency.
   */
  public String getSupplierClassName() {
    return supplierClassName;
  }

  /**
   * Sets the actual supplier of this dependency.
   */
  private void setSupplierClass(UMLClass umlClass) {
    supplierClass = umlClass;
    // Keeps the stored name in step with the linked class.
    supplierClassName = umlClass.getName();
  }

}
