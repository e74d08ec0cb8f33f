/*
 * Models an entity remove whose single key parameter is generated at position 0 and counted as the
 * one required parameter. A return type is accepted only when checkForRedundantReturnType passes.
 */
package norvora.util.tools.generator.model.operation;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.OperationVisibility;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.ext.UMLEntityClass;

public class EntityRemove extends EntityBaseOperation {

	  public EntityRemove(String operName, String operStereotype, String documentation,
	      String operType, OperationVisibility opVisibility, UMLEntityClass owner,
	      String annotation) throws GeneratorException {
	    super(operName, operStereotype, documentation, operType, opVisibility, owner,
	        annotation);
	  }

	  public void setTypeClass(UMLClass typeClass) throws GeneratorException {
	    if (checkForRedundantReturnType()) {
	      super.setTypeClass(typeClass);
	    }
	  }

	  public void expand() throws GeneratorException {
	    // The result is ignored, so the key is added and the count set even when validation fails.
	    assertValidParams();

	    addKeyParameter(0);
	    setNumAllRequiredParams(1);
	  }
	}
