package norvora.util.tools.generator.model.operation;

import norvora.util.tools.generator.model.OperationVisibility;

/**
 * This class is used to generate the signatures and method calls of the data
 * access methods of an entity (the methods for interacting with the database).
 */
class OperationSignatureForDataAccess extends OperationSignatureEJB {

  /**
   * Suffix appended to the names of data access methods of operations that
   * have no generated SQL.
   */
  static final String kAbstractDataaccessMethodSuffix = "_da";

  /**
   * Constant containing the string to be appended to a method as part of the
   * implementation to allow the operation to make use of all of the database
   * functionality easing code generation - i.e. Insert, modify, delete, read
   * etc
   */
  private final static String kSuffixDataAccessExecuteMethod = "$da.execute";

  /** flag indicating whether an extra argument needs to be appended */
  private final boolean useExtraArgument;

  /**
   * Constructor.
   *
   * @param operation the operation handled by this signature calculator.
   * @param useExtraArg flag indicating whether an extra argument needs to be
   *          appended.
   * @param useNotFoundIndicator Flag indicating whether 'not found indicator'
   *          should be used.
   */
  OperationSignatureForDataAccess(UMLOperationExt operation,
    boolean useExtraArg, boolean useNotFoundIndicator) {
    super(operation, useNotFoundIndicator);
    this.useExtraArgument = useExtraArg;
  }

  @Override
  String getAbstraction() {

    // Pre, post, on-fail and auto-validate hooks are declared abstract and left for the user class
    // to implement.
    if ((getCurrentOperation() instanceof EntityPreDataAccess)
      || (getCurrentOperation() instanceof EntityPostDataAccess)
      || (getCurrentOperation() instanceof EntityOnDataAccessFail)
      || (getCurrentOperation() instanceof EntityAutoValidate)) {
      return "abstract ";
    } else {
      return "";
    }

  }

  @Override
  String getResultType() {
    // Now if this is a 'Pre' or 'Post' operation, hence
    // a generic method to be implemented by the user, this
    // method will have void return type because it is used
    // only for one purpose - to enable them to do something
    // either before or after an operation is called.
    if ((getCurrentOperation() instanceof EntityPreDataAccess)
      || (getCurrentOperation() instanceof EntityPostDataAccess)
      || (getCurrentOperation() instanceof EntityOnDataAccessFail)
      || (getCurrentOperation() instanceof EntityAutoValidate)) {
      // The same four hook types always get void, whatever the model type.
      return "void";
    } else {
      // not the 'Pre' or 'Post' operation, so let
      // the specified name stand.
      return super.getResultType();
    }
  }

  @Override
  String getMethodName() {
    final String baseMethodName = super.getMethodName();

    /**
     * For database operations with generated SQL, the method name is suffixed
     * with the data access execute suffix (name$da.execute). For database
     * operations without generated SQL, it is suffixed with
     * kAbstractDataaccessMethodSuffix. Other operations keep their name.
     */
    String methodName = baseMethodName;
    // For example, "create" becomes "create$da.execute" with generated SQL, or "create_da" without
    // it. A database operation must be an EntityBaseOperation for the cast below.
    if (getCurrentOperation().isDatabaseOperation()) {
      if (!((EntityBaseOperation) getCurrentOperation()).isNoGeneratedSQL()) {
        methodName += getSuffixDataAccessExecuteMethod();
      } else {
        // if we don't want SQL, we need to suffix our dataaccess methods
        // (read_da, create_da, etc). This technique avoids compiler clashes
        // whereby we override the dataaccess methods for both SQL and nonSQL
        // operations w/o giving the compiler a chance to resolve the methods
        methodName += kAbstractDataaccessMethodSuffix;
      }
    }

    return methodName;
  }

  @Override
  String getVisibility() {

    String visibility;

    if ((getCurrentOperation() instanceof EntityPreDataAccess)
      || (getCurrentOperation() instanceof EntityPostDataAccess)
      || (getCurrentOperation() instanceof EntityOnDataAccessFail)
      || (getCurrentOperation() instanceof EntityAutoValidate)) {

      // The hooks are always protected, whatever the model visibility.
      visibility = OperationVisibility.kProtected.toString();
      return visibility + " ";

    } else {

      // private operations are generated as protected
      visibility = (getCurrentOperation()
          .getVisibility() == OperationVisibility.kPrivate)
              ? OperationVisibility.kProtected.toString()
              : getCurrentOperation().getVisibility().toString();

    }

    return visibility + " ";
  }

  @Override
  String getThrowException() {
    // No trailing semicolon here, unlike the business interface form, because this text is used in
    // declarations with a body or in abstract methods.
    return " throws norvora.util.exception.AppException, norvora.util.exception.InformationalException";
  }

  /**
   * Gets the suffix data access execute method.
   *
   * @return the suffix data access execute method
   */
  String getSuffixDataAccessExecuteMethod() {
    return kSuffixDataAccessExecuteMethod;
  }

  @Override
  String getArgList(boolean forSignature, int numParam) {

    int tempNumParam = numParam;
    // Only calls to database operations with generated SQL change the count. Signatures always use
    // numParam.
    if (!forSignature) {
      if (getCurrentOperation().isDatabaseOperation()) {
        if (!((EntityBaseOperation) getCurrentOperation()).isNoGeneratedSQL()) {
          // The base loop indexes parameters up to this count, so it must not exceed the
          // operation's parameter count.
          tempNumParam =
            ((EntityBaseOperation) getCurrentOperation()).getNumAllRequiredParams();
        }
      }
    }

    String argumentsList = super.getArgList(forSignature, tempNumParam);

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
