package norvora.util.tools.generator.model.operation;

/**
 * This class generates the singature for the business-class only.
 */
class OperationSignatureForBizinterface extends OperationSignatureEJB {
  /**
   * Not read in this class. Subclasses append their extra argument when it is set.
   */
  private final boolean useExtraArgument;

  /**
   * Constructor.
   *
   * @param operation
   *          the operation handled by this signature calculator.
   * @param useExtraArg
   *          flag indicating if an
   *          extra argument needs to be appended.
   * @param useNotFoundIndicator flag indicating
   *          whether 'not found indicator' should be used.
   */
  OperationSignatureForBizinterface(UMLOperationExt operation,
    boolean useExtraArg, boolean useNotFoundIndicator) {
    super(operation, useNotFoundIndicator);
    this.useExtraArgument = useExtraArg;
  }

  @Override
  String getThrowException() {
    // Ends with a semicolon because the text is used as an interface declaration. The message
    // style entry point strips it.
    return " throws norvora.util.exception.AppException, norvora.util.exception.InformationalException;";
  }

  @Override
  String getVisibility() {

    // The model visibility is used as is, with a trailing space as separator.
    return getCurrentOperation().getVisibility().toString() + " ";
  }

  @Override
  String getArgList(boolean forSignature, int numParam) {
    String argumentsList = super.getArgList(forSignature, numParam);

    return argumentsList;
  }

  /**
   * Gets the useExtraArgument.
   *
   * @return the useExtraArgument
   */
  boolean isUseExtraArgument() {
    return useExtraArgument;
  }

}
