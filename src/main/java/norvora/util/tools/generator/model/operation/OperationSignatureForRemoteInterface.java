package norvora.util.tools.generator.model.operation;

/**
 * Creates the operations signature for an operation in a remote interface
 *
 */
class OperationSignatureForRemoteInterface
  extends OperationSignatureForBizinterface {


  OperationSignatureForRemoteInterface(
    final UMLOperationExt operation, final boolean useForUpdateArg) {

    super(operation, useForUpdateArg, false);
  }

  /*
   * @see OperationSignatureForBizinterface#getThrowException()
   */
  String getThrowException() {

    // Remote interface methods must declare java.rmi.RemoteException, and the trailing ';' ends
    // the bodiless declaration.
    return " throws norvora.util.exception.AppException, java.rmi.RemoteException;";
  }
}
