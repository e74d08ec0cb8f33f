/*
 * A UMLOperationExt subtype that declares only a constructor, so it inherits the option parsing,
 * parameter checks and FID naming of its superclass unchanged.
 */
package norvora.util.tools.generator.model.operation;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.OperationVisibility;
import norvora.util.tools.generator.model.UMLClass;

/**
 * Class which represents UMLWebServiceConnectorOperation in the model
 */
public class UMLWebServiceConnectorOperation extends UMLOperationExt {

  /**
   * Constructor UMLWebServiceConnectorOperation
   */
  public UMLWebServiceConnectorOperation(String operName,
      String operStereotype, String documentation, String operType,
      OperationVisibility opVisibility, UMLClass operParentClass,
      String annotation) throws GeneratorException {

    // Every argument passes straight to UMLOperationExt, so the option fields take the static
    // defaults in force at construction; changing those defaults later leaves this instance
    // unchanged.
    super(operName, operStereotype, documentation, operType, opVisibility,
        operParentClass, annotation);

  }

}
