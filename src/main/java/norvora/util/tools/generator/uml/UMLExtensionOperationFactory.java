package norvora.util.tools.generator.uml;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.OperationVisibility;
import norvora.util.tools.generator.model.operation.UMLExtensionClassOperation;
import norvora.util.tools.generator.model.operation.UMLOperationExt;

/**
 * Creates extension class operations, given their TXC element info.
 *
 */
class UMLExtensionOperationFactory extends UMLOperationFactory {

  /**
   * Creates an extension class operation, and returns it.
   *
   * @param  name  The name of the operation.
   * @param  stereotype  The stereotype of the operation.
   * @param  type  The result type of the operation.
   * @param  documentation  The documentation of the operation.
   * @param  visibility  The visibility of the operation.
   * @param  annotation  The annotation of the operation.
   * @return  An instance of the extension operation model object.
   */
  @Override
  UMLOperationExt instantiateOperation(String name, String stereotype,
    String type, String documentation, OperationVisibility visibility, String annotation)
    throws GeneratorException {

    // Builds the operation against the parent class already set on this factory. The
    // seven-argument instantiateOperation in UMLOperationFactory sets it before calling here. The
    // object is kept as the target and also returned.
    setUmlTarget(new UMLExtensionClassOperation(name, stereotype, documentation,
      type, visibility, getParentClass(),annotation));

    return (UMLOperationExt) getUmlTarget();
  }

}
