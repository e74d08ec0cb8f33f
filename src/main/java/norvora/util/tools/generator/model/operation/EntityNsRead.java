/*
 * Models an entity read that needs one user-supplied parameter, the key, and a return type. expand
 * checks the type and the parameters, then records the required count.
 */
package norvora.util.tools.generator.model.operation;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.OperationVisibility;
import norvora.util.tools.generator.model.ext.UMLEntityClass;

public class EntityNsRead extends EntityBaseOperation {

  public EntityNsRead(String operName, String operStereotype,
      String documentation, String operType, OperationVisibility opVisibility,
      UMLEntityClass owner, String annotation) throws GeneratorException {

    super(operName, operStereotype, documentation, operType, opVisibility,
        owner, annotation);

    /* require the user to supply one param, the key. */
    setNumberOfParametersRequired(1);
  }

  public void expand() throws GeneratorException {
    // Both results are ignored, so both checks always run and the count is set even when a check
    // fails.
    assertOperationType();
    assertValidParams();

    setNumAllRequiredParams(getNumberOfParametersRequired());
  }

  boolean isReturnTypeRequired() {
    return true;
  }
}
