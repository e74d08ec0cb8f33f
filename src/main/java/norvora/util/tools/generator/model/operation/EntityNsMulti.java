/*
 * Models an entity operation that takes at most one parameter and returns a list. expand first
 * reports and stops on two or more parameters. It then sets the required count from the number
 * supplied and validates the parameters and the operation type. Finally it replaces a struct
 * return type with a list wrapper built by listWrapStruct.
 */
package norvora.util.tools.generator.model.operation;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.OperationVisibility;
import norvora.util.tools.generator.model.ext.UMLEntityClass;
import norvora.util.tools.generator.model.ext.UMLModelExt;
import norvora.util.tools.generator.model.ext.UMLStructClass;

public class EntityNsMulti extends EntityBaseOperation {
  
  public EntityNsMulti(String operName, String operStereotype,
      String documentation, String operType, OperationVisibility opVisibility,
      UMLEntityClass owner, String annotation) throws GeneratorException {

    super(operName, operStereotype, documentation, operType, opVisibility,
        owner, annotation);
  }

  public void expand() throws GeneratorException {
    // For example, three parameters reports "3" together with the class and operation names, and
    // no further expansion happens.
    if (getParameters().size() > 1) {
      String numParameters = String.valueOf((getParameters().size()));
      MsgFactory.msg(30540)
          .arg(numParameters).arg(getParentClassName()).arg(getName()).report();
      return;
    }

    // After the guard above only 0 or 1 parameters remain, so the required count always equals the
    // number supplied.
    int numRequiredParams = (getParameters().size() == 0) ? 0 : 1;

    setNumberOfParametersRequired(numRequiredParams);
    setNumAllRequiredParams(getNumberOfParametersRequired());
    if (!assertValidParams()) {
      return;
    }
    if (!assertOperationType()) {
      return;
    }
    /*
     * The user supplied a struct for the return type; wrap it in a list
     * wrapper struct.
     */
    UMLStructClass struct = (UMLStructClass) UMLModelExt.getDefaultModel()
        .getClassByFullName(getFullTypeName());

    // When the full type name resolves to no class in the default model, the return type stays as
    // it was.
    if (struct != null) {
      UMLStructClass wrapper = listWrapStruct(struct, this);
      setTypeClass(wrapper);
    }
  }

  boolean isReturnTypeRequired() {
    return true;
  }
}
