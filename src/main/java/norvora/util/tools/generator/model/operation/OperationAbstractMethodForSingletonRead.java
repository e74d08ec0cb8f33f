/*
 * Produces the abstract data-access signature for a singleton read, marked abstract and named
 * after the operation with an "_da" suffix.
 */
package norvora.util.tools.generator.model.operation;

class OperationAbstractMethodForSingletonRead extends
    OperationSignatureForDataAccessSingletonRead {

  OperationAbstractMethodForSingletonRead(UMLOperationExt operation) {
    super(operation, true, false);
  }

  String getAbstraction() {
    return "abstract ";
  }

  String getOperName() {
    return getCurrentOperation().getName() + "_da";
  }

}
