/*
 * Models a multi-row entity read that takes one parameter and returns a list. expand validates the
 * parameters, records the required count and checks the operation type. It then wraps a struct
 * return type in a list wrapper struct. The two option predicates report whether order-by or where
 * text was given.
 */
package norvora.util.tools.generator.model.operation;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.OperationVisibility;
import norvora.util.tools.generator.model.ext.UMLEntityClass;
import norvora.util.tools.generator.model.ext.UMLModelExt;
import norvora.util.tools.generator.model.ext.UMLStructClass;

public class EntityNsReadmulti extends EntityBaseOperation {

  public EntityNsReadmulti(String operName, String operStereotype,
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
    // The count is recorded before the type check, so it stays set even when that check stops
    // expansion.
    setNumAllRequiredParams(getNumberOfParametersRequired());

    if (!assertOperationType()) {
      return;
    }
    /*
     * The user supplied a struct for the return type; wrap it in a list
     * wrapper struct.
     */
    UMLStructClass struct = (UMLStructClass) UMLModelExt.getDefaultModel()
        .getClassByFullName(getFullTypeName());

    // Only a type found by full name in the default model is wrapped; otherwise the type is
    // unchanged.
    if (struct != null) {
      UMLStructClass wrapper = listWrapStruct(struct, this);
      setTypeClass(wrapper);
    }
  }

  /**
   * Null and empty text both count as not specified.
   */
  boolean isOrderBySpecified() {
    return getOptionOrderBy() != null && getOptionOrderBy().length() > 0;
  }

  /**
   * Same rule as order-by: null or empty means no where option.
   */
  boolean isWhereOptionSpecified() {
    return getOptionWhere() != null && getOptionWhere().length() > 0;
  }

  boolean isReturnTypeRequired() {
    return true;
  }
}
