package norvora.util.tools.generator.model.operation;

/**
 * This class is used to generate method signatures for readmulti (listing)
 * operations of EJBs at the business-class level - i.e. this signature will be
 * used to include in the business model interface that the service consumer
 * will use. This is in contrast to the other OperationSignatureEJB classes that
 * generate method signatures for the dataaccess classes / entity interface.
 */
class OperationSignatureForBizinterfaceReadmulti
    extends OperationSignatureForBizinterface {

  /**
   * Constructor.
   *
   * @param operation The operation handled by this signature calculator.
   * @param useExtraArg Flag indicating whether the readmulti operation should
   *          use an extra argument.
   */
  OperationSignatureForBizinterfaceReadmulti(UMLOperationExt operation,
    boolean useExtraArg) {

    // Readmulti business signatures never carry the not found indicator.
    super(operation, useExtraArg, /* useNotFoundIndicator = */false);
  }

  @Override
  String getArgList(boolean forSignature, int numParam) {

    String argumentsList = super.getArgList(forSignature, numParam);

    if (isUseExtraArgument()) {

      // A separator is added only when other arguments precede, so an empty list gives no leading
      // comma.
      if (!argumentsList.equals("")) {
        argumentsList = argumentsList + ", ";
      }

      if (forSignature) { // add the argument type name

        // For example: "A a, norvora.util.dataaccess.ReadmultiOperation<T> rmop". T comes from
        // getReadmultiGenericType.
        argumentsList = argumentsList + "norvora.util.dataaccess.ReadmultiOperation<"
            + getReadmultiGenericType(getCurrentOperation()) + "> rmop";

      } else { // only the argument name is used in method calls

        argumentsList = argumentsList + "rmop";
      }
    }

    return argumentsList;
  }

  @Override
  String getResultType() {

    if (isUseExtraArgument()) {

      // When the rmop argument is added, the return type is forced to void.
      return "void";
    } else {

      return super.getResultType();
    }
  }

}
