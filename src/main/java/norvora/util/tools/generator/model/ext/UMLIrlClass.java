package norvora.util.tools.generator.model.ext;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.UMLInheritRelation;

/**
 * This class is for those classes that are derived from a IRLClass sterotype.
 * It may not inherit from another class and it is associated with an RDO class.
 */
public class UMLIrlClass extends UMLClass {

  // /////////////////////////// LOCAL CLASS MEMBERS ////////////////////////////

  /**
   * The name of the rdo class associated with this IRL Class.
   */
  private String rdoClassName;

  /**
   * @param name
   * The name of this <code>UMLIrlClass</code>.
   * @param stereoTypesString
   * The composite String of all the stereotypes relevant to this
   * class. <code>UMLClass</code>.
   * @param documentationString
   * The documentation associated with this
   * <code>UMLClass</code>.
   * @param component
   * Rational Rose component ID.
   * @param isGenerated
   * <code>boolean</code> - true if the class is allowed to be code
   * generated.
   * @param annotation 
   *      - Class level Java annotations
   */
  public UMLIrlClass(String name, String stereoTypesString,
      String documentationString, boolean isGenerated, String component,
      String annotation) throws GeneratorException {

    super(name, stereoTypesString, documentationString, isGenerated, component,
        annotation);

    // Starts empty rather than null, so getRDOClassName returns a string before any rdo option is
    // set or setRDOClassName is called.
    rdoClassName = ""; // Initialise to nothing
  }

  /**
   * Sets one option; the rdo option is handled here, all others are passed to
   * the base class.
   * 
   * @param optionName
   * The name of the option
   * @param optionValue
   * The value of this option
   */
  public void setOneOption(String optionName, String optionValue)
      throws GeneratorException {

    // The option name is matched case-sensitively against "rdo" and must not be null. The value
    // overwrites any earlier name, including one set by setRDOClassName.
    if (optionName.equals(UMLModelConstants.kRDOStereotype)) {
      rdoClassName = optionValue;
    } else {

      super.setOneOption(optionName, optionValue);
    }
  }

  /**
   * Method to add Inherit relation for Class. The class should not inherit
   * anywhere so report that here.
   * 
   * @param rel
   * The <code>UMLInheritRelation</code> being added to the class.
   */
  public void addInheritRelation(UMLInheritRelation rel)
      throws GeneratorException {

    // Every call is reported and the relation is never passed to the base class, so this class
    // holds no inherit relations.
    MsgFactory
        .msg(30240) // UMLIL30240
        .arg(getName()) // IRL class name
        .arg(getStereotype()) // IRL class stereotype
        .arg(rel.getSupplierClassName()) // Super class name
        .report();

  }

  /**
   * Obtain the RDO class name for this class.
   * 
   * @return the name of the RDO class.
   */
  public String getRDOClassName() {

    return rdoClassName;

  }

  /**
   * Method to set the RDO class name for the IRL.
   * 
   * @param theClass
   * <code>UMLRdoClass</code> to be the RDO class name.
   */
  public void setRDOClassName(UMLRdoClass theClass) {

    // Only the name is stored. theClass must not be null.
    rdoClassName = theClass.getName();

  }

}
