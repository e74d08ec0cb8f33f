/*
 * Models a multi-row entity read that takes one user parameter and then gains a generated one.
 * expand stops on invalid parameters. Otherwise it adds a wrapped parameter for the owning
 * entity's details struct and records the required count.
 */
package norvora.util.tools.generator.model.operation;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.OperationVisibility;
import norvora.util.tools.generator.model.ext.UMLEntityClass;

public class EntityReadmulti extends EntityBaseOperation {

  public EntityReadmulti(String operName, String operStereotype,
      String documentation, String operType, OperationVisibility opVisibility,
      UMLEntityClass owner, String annotation) throws GeneratorException {

    super(operName, operStereotype, documentation, operType, opVisibility,
        owner, annotation);

    setNumberOfParametersRequired(1);
  }

  public void expand() throws GeneratorException {
    if (!assertValidParams()) {
      return;
    }

    // The parent class is cast to an entity class to reach its details struct.
    addWrappedParameter(((UMLEntityClass) getParentClass())
        .getDetailsStruct());
    setNumAllRequiredParams(getNumberOfParametersRequired());
  }

  /**
   * Null and empty order-by text both count as not specified.
   */
  boolean isOrderBySpecified() {
    return getOptionOrderBy() != null && getOptionOrderBy().length() > 0;
  }

  /**
   * Likewise, null or empty where text means no where option.
   */
  boolean isWhereOptionSpecified() {
    return getOptionWhere() != null && getOptionWhere().length() > 0;
  }

}
