package norvora.util.tools.generator.model.operation;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.OperationVisibility;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.UMLParameter;
import norvora.util.tools.generator.model.ext.UMLEntityClass;
import norvora.util.tools.generator.model.ext.UMLStructClass;

/**
 * Operation class to represent the generated Entity operation NsInsert.
 */
public class EntityNsInsert extends EntityBaseOperation {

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
   *        annotation
   * @throws GeneratorException
   *         on error
   */
  public EntityNsInsert(String operName, String operStereotype,
    String documentation, String operType,
    OperationVisibility opVisibility, UMLEntityClass owner,
    String annotation) throws GeneratorException {
    super(operName, operStereotype, documentation, operType, opVisibility,
      owner, annotation);

    // One required parameter. expand() validates against this count and copies it into
    // setNumAllRequiredParams.
    setNumberOfParametersRequired(1);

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
      // The return type is replaced only when checkForRedundantReturnType() returns true.
      // Otherwise the call leaves it as it was.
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

    // No implicit parameter is added, so the modelled parameter at index 0 supplies the required
    // one.
    setNumAllRequiredParams(getNumberOfParametersRequired());

  }

  /**
   * Get the MAXCOUNT attribute of the entity.
   *
   * @return the MAXCOUNT attribute specified using maxcount parameter. Returns
   * null if no maxcount attribute is found.
   */
  @Override
  public UMLAttribute getMaxcountAttribute() {

    // check for 'maxcount' option first
    if (!this.isMaxCountSpecified()) {
      // With no maxcount option the result is null, and the parameters are not examined.
      return null;
    }

    // NsInsert has only 1 parameter
    UMLParameter detailsParam = this.getParameter(0);
    // Returns null when there is no parameter at index 0.
    if (null == detailsParam) {
      return null;
    }

    // check param type is a struct
    UMLClass paramType = detailsParam.getParameterTypeClass();
    // instanceof is false for a null type, so a parameter without a resolved type also yields
    // null.
    if (!(paramType instanceof UMLStructClass)) {
      return null;
    }
    // check if MAXCOUNT is specified in the struct
    if (null == paramType.getAttributeByName(this.getOptionMaxCount())) {
      // The maxcount name must exist on the struct parameter's type.
      return null;
    }

    // The returned attribute comes from the ultimate parent class, not from the struct checked
    // above. It is null if the entity lacks that name.
    return this.getUltimateParentClass()
      .getAttributeByName(this.getOptionMaxCount());
  }

  /**
   * Check if Maxcount are specified on method parameter. This method is used to
   * distinguish between implicit maxcount, which are specified via stereotype,
   * with that specified via method parameter.
   *
   * @return true if method specifies parameter-ised maxcount, false otherwise.
   */
  @Override
  boolean isMaxCountSpecified() {
    // A null option and an empty option both count as no maxcount.
    return this.getOptionMaxCount() != null
      && this.getOptionMaxCount().length() > 0;
  }

}
