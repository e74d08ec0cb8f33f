package norvora.util.tools.generator.model.operation;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.OperationVisibility;
import norvora.util.tools.generator.model.ext.UMLEntityClass;

/**
 * Operation class to represent the generated Entity operation Ns.
 */
public class EntityNs extends EntityBaseOperation {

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
   *
   */
  public EntityNs(String operName, String operStereotype,
    String documentation, String operType,
    OperationVisibility opVisibility, UMLEntityClass owner,
    String annotation) throws GeneratorException {
    // No parameter count is fixed here; expand() derives it from the modelled parameters instead.
    super(operName, operStereotype, documentation, operType, opVisibility,
      owner, annotation);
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

    // check if the operation type is correct
    this.assertOperationType();

    // The required count is the number of modelled parameters capped at 2. For example, 0 gives 0,
    // 1 gives 1, and 3 gives 2.
    int numberOfSpecifiedParameters = this.getParameters().size();
    int numAllRequiredParams =
      (numberOfSpecifiedParameters < 2) ? numberOfSpecifiedParameters
        : 2;

    setNumAllRequiredParams(numAllRequiredParams);

  }
}
