package norvora.util.tools.generator.model.operation;

/**
 * Returns the declaration of an Operation in a remote interface
 *
 */
class OperationSignatureForRemoteInterfaceReadmulti
  extends OperationSignatureForBizinterfaceReadmulti {

  /**
   * Constructor.
   *
   * @param operation
   */
  OperationSignatureForRemoteInterfaceReadmulti(
    final UMLOperationExt operation, final boolean useForUpdateArg) {

    super(operation, useForUpdateArg);
  }

  String getThrowException() {

    // Remote interface methods must declare java.rmi.RemoteException, and the trailing ';' ends
    // the bodiless declaration.
    return " throws norvora.util.exception.AppException, java.rmi.RemoteException;";
  }
}
