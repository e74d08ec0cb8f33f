/*
 * Models an entity operation without a stereotype. It extends UMLOperationExt directly instead of
 * the entity base operation, so it gets none of that class's parameter handling.
 */
package norvora.util.tools.generator.model.operation;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.OperationVisibility;
import norvora.util.tools.generator.model.ext.UMLEntityClass;

public class EntityUnstereotyped extends UMLOperationExt {

  public EntityUnstereotyped(String operName, String operStereotype,
      String documentation, String operType, OperationVisibility opVisibility,
      UMLEntityClass owner, String annotation) throws GeneratorException {
    super(operName, operStereotype, documentation, operType, opVisibility,
        owner, annotation);
	}

  /**
   * Parameters, counts and type stay exactly as the model supplied them.
   */
  public void expand() {
    // do nothing
  }
}
