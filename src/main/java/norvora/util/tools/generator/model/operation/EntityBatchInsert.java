package norvora.util.tools.generator.model.operation;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.OperationVisibility;
import norvora.util.tools.generator.model.ext.UMLEntityClass;

/**
 * Operation class to represent the Entity Operation BatchInsert.
 */
public class EntityBatchInsert extends EntityBaseOperation {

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
  public EntityBatchInsert(String operName, String operStereotype,
    String documentation, String operType,
    OperationVisibility opVisibility, UMLEntityClass owner,
    String annotation) throws GeneratorException {
    super(operName, operStereotype, documentation, operType, opVisibility,
      owner, annotation);

    // Requires exactly one parameter. expand() validates the parameters against this and then
    // copies the count into setNumAllRequiredParams.
    setNumberOfParametersRequired(1);

  }

  /**
   * Expand out the model for the entity generated operation.
   *
   * @throws GeneratorException
   *         on error
   */
  @Override
  public void expand() throws GeneratorException {

    if (!assertValidParams()) {
      // An invalid parameter list is reported, but expansion continues and the required count is
      // still set below.
      MsgFactory.msg(31440)
        .arg(getParentClassName()).arg(getName()).report();
    }

    // set up any required parameters - this will depend on the operation type
    setNumAllRequiredParams(getNumberOfParametersRequired());
  }

}
