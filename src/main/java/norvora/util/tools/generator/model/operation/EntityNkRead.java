package norvora.util.tools.generator.model.operation;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.OperationVisibility;
import norvora.util.tools.generator.model.ext.UMLEntityClass;

/**
 * Operation class to represent the genrated Entity operation Nkread.
 */
public class EntityNkRead extends EntityBaseOperation {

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
   * @param ownerEntity
   *        the owning entity
   * @param annotation
   *        annotation
   * @throws GeneratorException
   *         on error
   */
  public EntityNkRead(String operName, String operStereotype,
    String documentation, String operType,
    OperationVisibility opVisibility, UMLEntityClass ownerEntity,
    String annotation) throws GeneratorException {
    // Passes the owner on unchanged. Unlike the batch operations, no required parameter count is
    // set here.
    super(operName, operStereotype, documentation, operType, opVisibility,
      ownerEntity, annotation);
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

    // The details parameter is added at index 0 even though it is not counted as required below.
    addDetailsParameter(0);

    // The required count is 0 although a details parameter was added above.
    setNumAllRequiredParams(0);

  }
}
