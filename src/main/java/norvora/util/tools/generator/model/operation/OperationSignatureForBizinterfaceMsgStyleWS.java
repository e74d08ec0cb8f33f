package norvora.util.tools.generator.model.operation;

/**
 * This class generates the message style WS singature for the business-class
 * only.
 */
class OperationSignatureForBizinterfaceMsgStyleWS
    extends OperationSignatureForBizinterface {

  /**
   * Flag indicating whether the signature is for the EntryPoint
   * implementation, in which case the throws clause is not terminated by a
   * semicolon.
   */
  private final boolean forEntryPoint;

  /**
   * Constructor.
   *
   * @param operation
   *          the operation handled by this signature calculator.
   * @param useExtraArg
   *          flag indicating if an extra argument needs to be appended.
   * @param entryPoint
   *          flag indicating whether applying to EntryPoint, which mean not all
   *          method declaration details are necessary in the implementation.
   */
  OperationSignatureForBizinterfaceMsgStyleWS(UMLOperationExt operation, boolean useExtraArg,
      boolean entryPoint) {
    // The not found indicator is never used in the message style form.
    super(operation, useExtraArg, /* use not found indicator = */false);

    forEntryPoint = entryPoint;
  }

  @Override
  String getArgList(boolean forSignature, int numParam) {

    // Ignores the model parameters and numParam. The same declaration text is returned for
    // signatures and for calls.
    String argumentsList = "org.w3c.dom.Document xmlMessage";

    return argumentsList;
  }

  @Override
  String getResultType() {

    // The result is always a Document, whatever the model type.
    String resultType = "org.w3c.dom.Document";

    return resultType;
  }

  @Override
  String getThrowException() {

    String throwsExceptionsList = super.getThrowException();

    if (forEntryPoint) {
      // remove the trailing semicolon
      throwsExceptionsList =
          throwsExceptionsList.substring(0, throwsExceptionsList.length() - 1);
    }

    return throwsExceptionsList;
  }

}
