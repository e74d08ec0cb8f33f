/*
 * Produces the abstract data-access signature for a batch update, marked "abstract " and named
 * after the operation plus "_da".
 */
package norvora.util.tools.generator.model.operation;

class OperationAbstractMethodForBatchUpdate extends
    OperationSignatureForDataAccessBatchUpdate {

  OperationAbstractMethodForBatchUpdate(UMLOperationExt operation) {
    super(operation, true);
  }

  String getAbstraction() {
    return "abstract ";
  }

  String getOperName() {
    return getCurrentOperation().getName() + "_da";
  }
}
