/*
 * Picks the operation model type by stereotype. A blank, batch or wmdpactivity stereotype gives a
 * plain UMLOperationExt, and qconnector gives a QueueConnectorOperation. Any other stereotype is
 * reported and built as a plain operation with its stereotype cleared.
 */
package norvora.util.tools.generator.uml;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.OperationVisibility;
import norvora.util.tools.generator.model.operation.QueueConnectorOperation;
import norvora.util.tools.generator.model.operation.UMLOperationExt;

/**
 * Constructs a queue connector operation or a generic process operation,
 * instance of UMLOperationExt.
 *
 *
 */
public class UMLProcessOperationFactory extends UMLOperationFactory {

  /**
   * {@inheritDoc}
   */
  @Override
  UMLOperationExt instantiateOperation(String name, String stereotype,
    String type, String documentation, OperationVisibility opVisibility,
    String annotation) throws GeneratorException {

    // The comparisons are exact and case-sensitive, so a value such as "Batch" falls through to
    // the error branch.
    if (stereotype.equals("") || stereotype.equals("batch")
      || stereotype.equals("wmdpactivity")) {

      setUmlTarget(new UMLOperationExt(name, stereotype, documentation, type,
        opVisibility, getParentClass(), annotation));

    } else if (stereotype.equals(XMLConstants.kQConnectorStereotype)) {

      setUmlTarget(new QueueConnectorOperation(name, stereotype, documentation,
        type, opVisibility, getParentClass(), annotation));

    } else {
      // The report names the operation, its class and the rejected stereotype; processing then
      // goes on with an empty stereotype instead of failing.
      MsgFactory.msg(20060).arg(name).arg(getParentClass().getName()).arg(
        stereotype).report();
      // make sure we continue on error
      setUmlTarget(new UMLOperationExt(name, "", documentation, type,
        opVisibility, getParentClass(), annotation));
    }

    // Returns the target just set, cast back to the declared result type.
    return (UMLOperationExt) getUmlTarget();
  }
}
