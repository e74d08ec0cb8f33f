/*
 * Produces the abstract data-access signature for a multi-row read. It is named with an "_da"
 * suffix and uses the plain return type as its result type.
 */
package norvora.util.tools.generator.model.operation;

class OperationAbstractMethodForReadmulti extends
    OperationSignatureForDataAccessReadmulti {

  OperationAbstractMethodForReadmulti(UMLOperationExt operation) {
    super(operation, true);
  }

  String getAbstraction() {
    return "abstract ";
  }

  String getOperName() {
    return getCurrentOperation().getName() + "_da";
  }

  /**
   * Adds a trailing allowUpdates flag, so "String key" becomes "String key, boolean allowUpdates",
   * and an empty list becomes just "boolean allowUpdates".
   */
  String getArgList(boolean forSignature, int numParam) {
    String argList = super.getArgList(forSignature, numParam);

    if (argList.length() > 0) {
      argList = argList + "," + " ";
    }

    return argList + "boolean allowUpdates";
  }

  String getResultType() {
    return getReturnType();
  }
}
