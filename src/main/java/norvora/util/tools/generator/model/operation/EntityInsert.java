package norvora.util.tools.generator.model.operation;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.OperationVisibility;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.ext.UMLEntityClass;

/**
 * Operation class to represent the generated Entity Operation Insert.
 */
public class EntityInsert extends EntityBaseOperation {

  /**
   * Default constructor.
   *
   * @param operName
   *        name
   * @param operStereotype
   *        the operation stereotype
   * @param documentation
   *        the operation documentation
   * @param operType
   *        return type
   * @param opVisibility
   *        the operation visibility
   * @param owner
   *        the owning entity
   * @param annotation
   *        the operation annotation
   * @throws GeneratorException
   *         on error
   */
  public EntityInsert(String operName, String operStereotype,
    String documentation, String operType,
    OperationVisibility opVisibility, UMLEntityClass owner,
    String annotation) throws GeneratorException {
    super(operName, operStereotype, documentation, operType, opVisibility,
      owner, annotation);

  }

  /**
   * Set the return type class.
   *
   *
   * @param typeClass
   * the return type
   * @throws GeneratorException
   * on error
   */
  @Override
  public void setTypeClass(UMLClass typeClass)
    throws GeneratorException {

    // If the return type of this operation is the entity's
    // key and/or details struct, then the return type can be
    // explicitly removed, which we indicate using
    // null as the new return type.
    if (checkForRedundantReturnType()) {
      // The new type is applied only when checkForRedundantReturnType() returns true. Otherwise
      // the current return type is left unchanged.
      super.setTypeClass(typeClass);
    }
  }

  /**
   * Expand out the model for the entity generated operation.
   *
   * @throws GeneratorException
   *         on error
   */
  @Override
  public void expand() throws GeneratorException {

    // throw a warning if the parameters are wrong. The coder needs to check
    // these are correct.
    this.assertValidParams();

    // Adds the details parameter at index 0; it is the single implicit parameter for insert.
    addDetailsParameter(0);

    // One required parameter, matching the details parameter added above.
    setNumAllRequiredParams(1);
  }

  /**
   * Get the MAXCOUNT attribute of the entity.
   *
   * @return the MAXCOUNT attribute specified using maxcount parameter. Returns
   * null if no maxcount attribute is found.
   */
  @Override
  public UMLAttribute getMaxcountAttribute() {
    // The option is not checked first, so the lookup runs even when the maxcount option is null or
    // empty. The attribute is taken from the ultimate parent class.
    return this.getUltimateParentClass()
      .getAttributeByName(getOptionMaxCount());
  }

  /**
   * Check if Maxcount are specified on method parameter. This method is used to
   * distinguish between implicit maxcount, which are specified via stereotype,
   * with that specified via method parameter.
   *
   * @return true if method specifies parameter-ised maxcount, false otherwise.
   */
  @Override
  public boolean isMaxCountSpecified() {
    // A null option and an empty option both count as not specified.
    return this.getOptionMaxCount() != null
      && this.getOptionMaxCount().length() > 0;
  }

}
