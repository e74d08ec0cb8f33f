package norvora.util.tools.generator.model.operation;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.OperationVisibility;
import norvora.util.tools.generator.model.ext.UMLEntityClass;

/**
 * This class is responsible for creating a postDataAccess operation for an
 * entity class.
 */

public class EntityPostDataAccess extends EntityGeneratedOperation {

  public EntityPostDataAccess(String operName, String operStereotype,
      String documentation, String operType, OperationVisibility opVisibility,
      UMLEntityClass owner, String annotation) throws GeneratorException {

    super(operName, operStereotype, documentation, operType, opVisibility,
        owner, annotation);
  }

  /**
   * Mirrors the source operation's parameter list exactly; unlike onDataAccessFail, no exception
   * parameter is appended after the copied ones.
   */
  public void expand() throws GeneratorException {
    copySourceParameters();

    // Set the number required to the same number as the source operation.
    setNumAllRequiredParams(getSourceOperation().getNumAllRequiredParams());
  }
}
