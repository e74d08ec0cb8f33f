/*
 * Models an entity remove operation that requires one user-supplied parameter. expand records that
 * count whether or not validation passes.
 */
package norvora.util.tools.generator.model.operation;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.OperationVisibility;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.ext.UMLEntityClass;

public class EntityNsRemove extends EntityBaseOperation {

  public EntityNsRemove(String operName, String operStereotype,
      String documentation, String operType, OperationVisibility opVisibility,
      UMLEntityClass owner, String annotation) throws GeneratorException {

    super(operName, operStereotype, documentation, operType, opVisibility,
        owner, annotation);

    setNumberOfParametersRequired(1);
  }

  /**
   * A given type is ignored unless checkForRedundantReturnType passes, so a return type is kept
   * only when that check allows it.
   */
  public void setTypeClass(UMLClass typeClass) throws GeneratorException {
    if (checkForRedundantReturnType()) {
      super.setTypeClass(typeClass);
    }
  }

  public void expand() throws GeneratorException {
    // The validation result is ignored, so the count is always set.
    assertValidParams();
    setNumAllRequiredParams(getNumberOfParametersRequired());
  }

}
