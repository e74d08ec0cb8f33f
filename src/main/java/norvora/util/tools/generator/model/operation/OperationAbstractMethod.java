/*
 * Produces the abstract data-access method signature for an operation, named after it with an
 * "_da" suffix.
 */
package norvora.util.tools.generator.model.operation;

public class OperationAbstractMethod extends OperationSignatureForDataAccess {

  OperationAbstractMethod(UMLOperationExt operation) {
    super(operation, true, false);
  }

  String getAbstraction() {
    return "abstract ";
  }

  String getOperName() {
    return getCurrentOperation().getName() + "_da";
  }
}
