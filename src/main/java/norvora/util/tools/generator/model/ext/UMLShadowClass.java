package norvora.util.tools.generator.model.ext;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.UMLAssociation;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.UMLInheritRelation;
import norvora.util.tools.generator.model.UMLOperation;

/**
 * <p>
 * Extension to UMLClass to model a shadow class. The name of a shadow class is
 * the name of the shadowed class (i.e. the NorvoraSE class that is being
 * implemented) with "/Shadow" appended.
 * </p>
 */
public class UMLShadowClass extends UMLClass {

  /**
   * Default constructor.
   *
   * @param name
   * name
   * @param stereotype
   * stereotype
   * @param documentation
   * element of model
   * @param isGenerated
   * is generated
   * @param component
   *        The Server Component to which the class belongs.
   * @param annotation
   * annotation
   * @throws GeneratorException
   */
  public UMLShadowClass(String name, String stereotype, String documentation,
    boolean isGenerated, String component, String annotation)
    throws GeneratorException {
    // As the shadow class has a name that is almost the same as the name of the
    // shadowed class, UMLClass's map, which maps from class names to
    // UMLClass objects, must have a distinct key string for this class. We
    // therefore append "/Shadow" to the shadowed class's name as an identifier.

    super(name + "/Shadow", stereotype, documentation, isGenerated, component,
      annotation);
    // Keeps the name without the "/Shadow" suffix. For example, "Person" gives getName()
    // "Person/Shadow" and getNameOfShadowedClass() "Person".
    shadowedClass = name;
  }

  /**
   * Add an operation to this class. Override to print a warning, as the shadow
   * class should have no operations in its model.
   *
   * @param operation
   * the operation to be added.
   * @throws GeneratorException
   */
  @Override
  public void addOperation(UMLOperation operation)
    throws GeneratorException {
    // The operation is reported and never added, so a shadow class has no operations whatever the
    // model holds.
    MsgFactory.msg(30230)
      .arg(getName()).arg(operation.getName()).report();
  }

  /**
   * Add an inheritance association from this class. Therefore, override to
   * print a warning, as the shadow class should have no inheritance
   * associations.
   *
   * @param relation
   * the inheritance relation to be added.
   * @throws GeneratorException
   */
  @Override
  public void addInheritRelation(UMLInheritRelation relation)
    throws GeneratorException {
    // The relation is reported and not passed to UMLClass, so a shadow class never gets a
    // superclass in the model.
    MsgFactory
      .msg(30240)
      .arg(getName()).arg(getStereotype())
      .arg(relation.getSupplierClassName()).report();
  }

  /**
   * Add an attribute to this class. Therefore, override to print a warning, as
   * the shadow class should have no attributes.
   *
   * @param attribute
   * the attribute to be added.
   * @throws GeneratorException
   */
  @Override
  public void addAttribute(UMLAttribute attribute)
    throws GeneratorException {
    // The attribute is reported and dropped; it is never added to UMLClass.
    MsgFactory
      .msg(31130)
      .arg(getName()).arg(attribute.getName()).report();
  }

  /** Name of the shadowed class. */
  private final String shadowedClass;

  /**
   * Get the name of the shadowed class.
   *
   * @return the name of the shadowed class.
   */
  public String getNameOfShadowedClass() {
    return shadowedClass;
  }

  /**
   * Set the full name of the shadowed class.
   *
   * @param fullNameOfShadowedClass
   */
  public void setFullNameOfShadowedClass(String fullNameOfShadowedClass) {
    // The constructor does not set the full name, so it stays null until this setter is called.
    this.fullNameOfShadowedClass = fullNameOfShadowedClass;
  }

  /** Full name of the shadowed class. */
  private String fullNameOfShadowedClass;

  /**
   * Get the full name of the shadowed class.
   *
   * @return the full name of the shadowed class.
   */
  public String getFullNameOfShadowedClass() {
    return fullNameOfShadowedClass;
  }

  /**
   * Add an association to this class. Override to print a warning, as only
   * associations of stereotype 'assignable' or aggregate associations are
   * allowed in the model.
   *
   * @param assoc
   * the association to be added.
   * @throws GeneratorException
   */
  @Override
  public void addAssociation(UMLAssociation assoc)
    throws GeneratorException {
    // The stereotype match is case-sensitive, and getStereotype() must not be null here. An
    // aggregate end on either role is enough to accept the association.
    if ((assoc.getStereotype().equals("assignable"))
      || assoc.getRoleA().isAggregate() || assoc.getRoleB().isAggregate()) {
      super.addAssociation(assoc);
    } else {
      // A rejected association is reported with both role class names and is not added.
      MsgFactory.msg(31150)
        .arg(assoc.getRoleA().getRoleClassName())
        .arg(assoc.getRoleB().getRoleClassName()).report();
    }
  }

}
