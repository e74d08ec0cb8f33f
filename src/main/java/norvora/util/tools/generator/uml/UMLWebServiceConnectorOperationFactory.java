/*
 * An operation factory variant that builds a UMLWebServiceConnectorOperation for the parent class
 * whatever the stereotype, and stores it as the target.
 */
package norvora.util.tools.generator.uml;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.OperationVisibility;
import norvora.util.tools.generator.model.operation.UMLOperationExt;
import norvora.util.tools.generator.model.operation.UMLWebServiceConnectorOperation;

/**
 * Constructs a connector operation, instance of UMLWebServiceConnectorOperation.
 *
 */
class UMLWebServiceConnectorOperationFactory extends UMLOperationFactory {

  /**
   * {@inheritDoc}
   */
  @Override
  UMLOperationExt instantiateOperation(String name, String stereotype,
    String type, String documentation, OperationVisibility visibility,
    String annotation) throws GeneratorException {

    // Unlike the process operation factory, this one checks nothing: every stereotype is accepted
    // and passed through unchanged.
    setUmlTarget(new UMLWebServiceConnectorOperation(name, stereotype,
      documentation, type, visibility, getParentClass(), annotation));

    // Returns the same object just stored, seen through the UMLOperationExt return type.
    return (UMLOperationExt) getUmlTarget();
  }
}
