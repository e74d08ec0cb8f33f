package norvora.util.tools.generator.uml;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.OperationVisibility;
import norvora.util.tools.generator.model.operation.UMLOperationExt;

/**
 * Default implementation of UMLOperationFactory.
 *
 */
public class UMLDefaultOperationFactory extends UMLOperationFactory {

  /**
   * Instantiate operation.
   *
   * @param name
   * @param stereotype
   * @param type
   * @param documentation
   * @param opVisibility
   * @param annotation
   * @return operation
   * @throws GeneratorException
   *
   * @see norvora.util.tools.generator.uml.UMLOperationFactory#instantiateOperation(java.lang.String,
   * java.lang.String, java.lang.String, java.lang.String,
   * norvora.util.tools.generator.model.OperationVisibility, java.lang.String)
   */
  @Override
  UMLOperationExt instantiateOperation(String name, String stereotype,
      String type, String documentation, OperationVisibility opVisibility,
      String annotation) throws GeneratorException {

    // A plain operation is built whatever the stereotype is. The stereotype is stored as given and
    // not checked here.
    setUmlTarget(new UMLOperationExt(name, stereotype, documentation, type,
        opVisibility, this.getParentClass(), annotation));
    return (UMLOperationExt) this.getUmlTarget();
  }
}
