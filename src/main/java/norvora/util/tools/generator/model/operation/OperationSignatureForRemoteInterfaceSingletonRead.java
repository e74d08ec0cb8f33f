package norvora.util.tools.generator.model.operation;

/**
 * Returns the declaration of an Operation in a remote interface
 *
 */
class OperationSignatureForRemoteInterfaceSingletonRead
  extends OperationSignatureForBizinterfaceSingletonRead {

  /**
   * Constructor.
   *
   * @param operation
   */
  OperationSignatureForRemoteInterfaceSingletonRead(
    final UMLOperationExt operation, final boolean useForUpdateArg,
    final boolean useNotFoundIndicator) {

    super(operation, useForUpdateArg, useNotFoundIndicator);
  }

  String getThrowException() {

    // Remote interface methods must declare java.rmi.RemoteException, and the trailing ';' ends
    // the bodiless declaration.
    return " throws norvora.util.exception.AppException, java.rmi.RemoteException;";
  }
}
