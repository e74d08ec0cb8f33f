package norvora.util.tools.generator.model.operation;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.OperationVisibility;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.ext.UMLEntityClass;

/**
 * Operation class to represent the genrated Entity operation Modify.
 */
public class EntityModify extends EntityBaseOperation {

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
  public EntityModify(String operName, String operStereotype,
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

    // The key goes at index 0 and the details at index 1. This order fixes the parameter positions
    // for modify.
    addKeyParameter(0);

    addDetailsParameter(1);

    // Both implicit parameters are required, so this count must match the two added above.
    setNumAllRequiredParams(2);

  }
}
