package norvora.util.tools.generator.model.operation;

/**
 * This class is used to generate method signatures for singleton read
 * operations of EJBs at the business-class level - i.e. this signature will be
 * used to include in the business model interface that the service consumer
 * will use. This is in contrast to the other OperationSignatureEJB classes that
 * generate method signatures for the dataaccess classes / entity interface.
 */
class OperationSignatureForBizinterfaceSingletonRead
    extends OperationSignatureForBizinterface {

  /**
   * Constructor.
   *
   * @param operation           The operation handled by this signature
   *                            calculator.
   * @param useExtraArg         Flag indicating whether the singleton read
   *                            operation should use an extra argument.
   * @param useNotFoundIndicator whether the not found indicator needs to be used.
   */
  OperationSignatureForBizinterfaceSingletonRead(
    final UMLOperationExt operation, final boolean useExtraArg,
    final boolean useNotFoundIndicator) {

    // Passes the caller's useNotFoundIndicator through, unlike the readmulti form, which forces
    // false.
    super(operation, useExtraArg, useNotFoundIndicator);
  }

  @Override
  String getArgList(final boolean forSignature, final int numParam) {

    String argumentsList = super.getArgList(forSignature, numParam);

    if (isUseExtraArgument()) {

      // Avoids a leading comma when there is neither an indicator nor a parameter.
      if (!argumentsList.equals("")) {
        argumentsList = argumentsList + ", ";
      }

      if (forSignature) {
        // Appended after the indicator and parameters. For example:
        // "norvora.util.type.NotFoundIndicator nfIndicator, A a, boolean forUpdate".
        argumentsList = argumentsList + "boolean forUpdate";

      } else {
        argumentsList = argumentsList + "forUpdate";
      }

    }

    return argumentsList;
  }

}
