package norvora.util.tools.generator.model.operation;

import norvora.util.tools.generator.code.Token;
import norvora.util.tools.generator.code.TokenTable;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.UMLParameter;
import norvora.util.tools.generator.model.ext.UMLDomainClass;
import norvora.util.tools.generator.model.ext.UMLInterfaceClass;
import norvora.util.tools.generator.model.ext.UMLStructClass;
import norvora.util.tools.generator.model.ext.UMLWSInboundClass;

/**
 * Class represents the operation signature for Session and Entity beans.
 */
public class OperationSignatureEJB {

  // -------------------
  // Private variables
  // -------------------
  private static final String kTemplateParameter = "£PARAMTYPE£ £PARAMNAME£";

  /**
   * A call-form template holding the parameter name alone, used where arguments are passed rather
   * than declared.
   */
  private static final String kTemplateParameterName = "£PARAMNAME£";

  private final static String kNFIVarType = "norvora.util.type.NotFoundIndicator";

  private final static String kNFIVarName = "nfIndicator";

  /**
   * Every helper below writes kParamType and kParamName into this table and calls replaceToken
   * straight away. The next helper overwrites the same keys, so a put must never be separated from
   * its replace.
   */
  private final TokenTable tokens = TokenTable.getInstance();

  private final UMLOperationExt currentOperation;

  private final boolean useNotFoundIndicator;

  /**
   * Holds the most recently built calculator. Each static entry point replaces it before calling
   * getSignature or getMethodCall on it.
   */
  private static OperationSignatureEJB stOperationSignature;

  /**
   * The parameters are stored as given. A subclass alone decides whether the not found indicator
   * applies.
   */
  OperationSignatureEJB(UMLOperationExt operation, boolean useNotFoundIndicator) {
    this.currentOperation = operation;
    this.useNotFoundIndicator = useNotFoundIndicator;
  }

  /**
   * Format the type and name based on the class name of the pararmeter.
   *
   * @param parameter
   *          The parameter to be processed.
   *
   * @return The formatted type and name of the parameter.
   */
  private String formatArgument(UMLParameter parameter) {

    String parameterTypeName;

    // For a domain class, the Java type it maps to is declared instead of the model type name.
    if (parameter.getParameterTypeClass() instanceof UMLDomainClass) {
      parameterTypeName = ((UMLDomainClass) parameter.getParameterTypeClass())
          .getJavaMapping();
    } else {
      parameterTypeName = parameter.getTypeFullQualifiedName();
    }

    tokens.putToken(Token.kParamType, parameterTypeName);
    tokens.putToken(Token.kParamName, parameter.getName());

    return (tokens.replaceToken(kTemplateParameter));

  }

  /**
   * If the optional not found indicator is being used, then it must be added to
   * the beginning of the argument list. Otherwise an empty string is returned.
   *
   * @return name and type of user defined not found indicator if it is being
   *         used. empty string otherwise.
   */
  String getNfArg() {
    // String not found indicator is only required for operations where this is
    // the flag being used to control normal behaviour.
    if (useNotFoundIndicator) {
      // For example: "norvora.util.type.NotFoundIndicator nfIndicator".
      return kNFIVarType + " " + kNFIVarName;
    }

    return "";
  }

  /**
   * If the optional not found indicator is being used, then it must be added to
   * the beginning of the method call for operations that do create SQL.
   * Otherwise, we need to pass null. For pre/post data access, on data access
   * fail and auto validate operations, and for operations without generated
   * SQL, the empty string is returned as the not found indicator is not
   * required.
   *
   * @return value of nf indicator if it is being used when calling the data
   *         access method. empty string otherwise.
   */
  String getNfArgForMethodCall() {
    // these operations take no not found indicator in the argument list
    if (currentOperation instanceof EntityPreDataAccess
      || currentOperation instanceof EntityPostDataAccess
      || currentOperation instanceof EntityOnDataAccessFail
      || currentOperation instanceof EntityAutoValidate
      || ((EntityBaseOperation) currentOperation).isNoGeneratedSQL()) {
      // Reached for the four hook types and for operations without generated SQL. Any other
      // operation is cast to EntityBaseOperation in the test above, so it must belong to that
      // hierarchy.
      return "";
    }

    // When no indicator is used, a literal null is passed so the data access method still gets a
    // value in its leading position.
    if (useNotFoundIndicator)
      return kNFIVarName;
    else
      return "null";
  }

  /**
   * Format the arguments for the list of arguments for the method call.
   *
   * @param parameter
   *          The current parameter to be processed.
   *
   * @returns The name of the parameter
   *
   */
  private String formatArgumentForMethodCall(UMLParameter parameter) {

    // The template contains the parameter naming format.
    tokens.putToken(Token.kParamName, parameter.getName());

    return (tokens.replaceToken(kTemplateParameterName));
  }

  /**
   * Declares the return value as an input argument named "result". It is used only by the post and
   * on-fail argument list.
   */
  private String formatResultArgument() {

    String typeName;

    // A domain class is mapped to its Java type, the same as for ordinary parameters.
    if (currentOperation.getTypeClass() instanceof UMLDomainClass) {
      typeName = ((UMLDomainClass) currentOperation.getTypeClass())
          .getJavaMapping();
    } else {
      typeName = currentOperation.getTypeFullQualifiedName();
    }

    tokens.putToken(Token.kParamType, typeName);
    tokens.putToken(Token.kParamName, "result");

    return (tokens.replaceToken(kTemplateParameter));

  }

  private String formatResultArgumentForMethodCall() {

    tokens.putToken(Token.kParamName, "result");

    return (tokens.replaceToken(kTemplateParameterName));

  }

  /**
   *
   * Returns the arguments for a signature for the current operation as a string.
   *
   * @param forSignature flag indicating if this method is used for a method signature or a method call.
   * @param numParam number of input parameters which need to be included in the generation of the argument list
   *
   * @return arguments for signature
   */
  String getArgList(boolean forSignature, int numParam) {
    // Builds the not found indicator, then the first numParam parameters. With the indicator and
    // two parameters, a signature gives "norvora.util.type.NotFoundIndicator nfIndicator, A a, B
    // b" and a call gives "nfIndicator, a, b". With numParam 0 there is no trailing comma.
    StringBuffer argList = new StringBuffer();

    String formattedArgument = "";

    String nfArgument = forSignature ? getNfArg() : getNfArgForMethodCall();

    // put not found indicator (if there is one) at the start of the list.
    argList.append(nfArgument);

    // if a not found indicator has been used.
    if (argList.length() > 0) {

      // if there is an argument proceeding (first argument in list)
      if (numParam > 0) {

        // comma space between not found indicator and next argument
        argList.append(",").append(" ");
      }
    }

    // numParam must not exceed the operation's parameter count, because getParameter is called for
    // every index below it.
    for (int i = 0; i < numParam; i++) {

      UMLParameter currentParameter = currentOperation.getParameter(i);

      if (i > 0) {
        // comma space between args when argument list is more than 1 argument
        argList.append(",").append(" ");
      }

      formattedArgument = forSignature ? formatArgument(currentParameter)
          : formatArgumentForMethodCall(currentParameter);

      argList.append(formattedArgument);

    } // end of for loop

    return argList.toString();
  }

  /**
   * Output order is: the ordinary parameters, then "result" if the operation has a type class,
   * then the exception as "e". For example, parameters (A a, DatabaseException x) and return type
   * T give "A a, T result, norvora.util.exception.DatabaseException e".
   */
  private String getPostArgList(boolean forSignature) {

    StringBuffer argList = new StringBuffer();

    String formattedArgument = "";

    UMLParameter exceptionParameter = null;

    // j counts the arguments already appended. It decides whether a separator is needed.
    int i = 0, j = 0;

    // First scan through the parameters to isolate the exception parameter,
    // which is moved to the end of the list, after the result argument (if
    // the operation has a return type).
    for (i = 0; i < currentOperation.getParameters().size(); i++) {

      UMLParameter currentParameter = currentOperation.getParameter(i);

      // The match is on the exact fully qualified type name. If several parameters match, only the
      // last one is kept and written out.
      if (currentParameter.getParameterTypeName()
          .equals("norvora.util.exception.DatabaseException")) {
        exceptionParameter = currentParameter;
      } else {
        if (j++ > 0) {
          // comma space between args when argument list is more than 1 argument
          argList.append(",").append(" ");
        }

        formattedArgument = forSignature ? formatArgument(currentParameter)
            : formatArgumentForMethodCall(currentParameter);

        argList.append(formattedArgument);
      }

    } // end of for loop

    // Tests the type class, not the type name, so an operation whose type has no class gets no
    // result argument.
    if (currentOperation.getTypeClass() != null) {

      // if there is an argument proceeding (first argument in list)
      if (j++ > 0) {
        // comma space between args when argument list is more than 1 argument
        argList.append(",").append(" ");
      }

      formattedArgument = forSignature ? formatResultArgument()
          : formatResultArgumentForMethodCall();

      argList.append(formattedArgument);
    }

    if (exceptionParameter != null) {

      // comma space between args when argument list is more than 1 argument
      if (j > 0) {
        // j is not incremented here because the exception is always the last argument.
        argList.append(",").append(" ");
      }

      formattedArgument = forSignature ? getExceptionParameter()
          : getExceptionParameterForMethodCall();

      argList.append(formattedArgument);
    }

    return argList.toString();
  }

  private String getExceptionParameter() {

    // The exception argument always has this type and the name "e", whatever the model parameter
    // was called.
    tokens.putToken(Token.kParamType, "norvora.util.exception.DatabaseException");
    tokens.putToken(Token.kParamName, "e");

    return (tokens.replaceToken(kTemplateParameter));
  }

  private String getExceptionParameterForMethodCall() {

    tokens.putToken(Token.kParamName, "e");

    return (tokens.replaceToken(kTemplateParameterName));
  }

  /**
   * Get operation name.
   *
   * @return The name of the operation to be processed.
   */
  String getOperName() {
    return currentOperation.getName();
  }

  /**
   * Method gets the name of the operation.
   *
   * @return operation method name e.g. create
   */
  String getMethodName() {
    return currentOperation.getName();
  }

  /**
   * Returns a string for the beginning of the throws clause in the signature of
   * this operation.
   *
   * @return - string represents the start of the throws clause for this
   *         operation.
   */
  String getThrowException() {
    // default value for subclasses
    return "";
  }

  /**
   * Gets the return type of the current operation.
   *
   * @return The return type (and naming parameter), if any, for the current
   *         operation.
   */
  String getResultType() {
    String resultType;

    // If there is no result type specified, then the current
    // operation has void return type.
    if (currentOperation.getTypeName().trim().equals("")) {
      resultType = "return";
    } else {
      UMLClass typeClass = currentOperation.getTypeClass();

      if (typeClass instanceof UMLDomainClass) {
        // A domain class result is declared as its Java mapping.
        resultType = ((UMLDomainClass) currentOperation.getTypeClass())
            .getJavaMapping();
      } else {
        resultType = currentOperation.getTypeFullQualifiedName();
      }
    }

    return resultType;
  }

  /**
   * Method gets the visibility string for the current method being played with.
   *
   * @return empty string returned as default value
   */
  String getVisibility() {
    // return the default value
    return "";
  }

  String getAbstraction() {
    // return the default value
    return "";
  }

  // ___________________________________________________________________________
  /**
   * Return the operation signature.
   *
   * @return the operation signature, including visibility, abstraction, result
   *         type, name, argument list and throws clause.
   */
  private String getSignature() {

    // The three tokens set here are later combined into one declaration.
    tokens.putToken(Token.kOpNameForSignature, getOperName());

    // Post data access and on-fail operations use the reordered list carrying result and
    // exception. All others include every model parameter.
    if (currentOperation instanceof EntityPostDataAccess
      || currentOperation instanceof EntityOnDataAccessFail) {

      tokens.putToken(Token.kArgListForSignature,
        getPostArgList(/* for Signature = */
          true));

    } else {

      tokens.putToken(Token.kArgListForSignature, getArgList(
        /* for Signature = */true, currentOperation.getParameters().size()));

    }

    tokens.putToken(Token.kThrowException, getThrowException());

    tokens.putToken(Token.kAbstraction, getAbstraction());

    tokens.putToken(Token.kResultTypeForSignature, getResultType());

    tokens.putToken(Token.kOperVisibility, getVisibility());

    // Visibility and abstraction carry their own trailing space and the throws text its leading
    // space, so empty values leave no stray blanks. Example: "public A create(B b) throws ...".
    String operationSignature = tokens
        .replaceToken("£OPERVISIBILITY££ABSTRACTION££RESULTTYPEFORSIGNATURE£ £OPNAMEFORSIGNATURE£"
            + "(£ARGLISTFORSIGNATURE£)£THROWEXCEPTION£");

    return operationSignature;
  }

  // ___________________________________________________________________________
  /**
   * Return the method call for the operation.
   *
   * @return method call represented as a string.
   */
  String getMethodCall() {

    // getMethodName may be overridden, for example to add a data access suffix.
    tokens.putToken(Token.kOpName, getMethodName());

    if (currentOperation instanceof EntityPostDataAccess
      || currentOperation instanceof EntityOnDataAccessFail) {

      tokens.putToken(Token.kArgList, getPostArgList(
        /* for Signature = */false));

    } else {

      tokens.putToken(Token.kArgList, getArgList(
        /* for Signature = */false, currentOperation.getParameters().size()));

    }

    // For example: "create(nfIndicator, b)".
    String operationSignature = tokens.replaceToken("£OPNAME£(£ARGLIST£)");

    return operationSignature;
  }

  // ___________________________________________________________________________
  /**
   * Generate operation signature based on the operation possible arguments.
   *
   * @param operation
   *          The operation to be generated.
   * @param useExtraArg
   *          readmultiOp or forUpdate argument is appended at the end of the
   *          argument list.
   * @param useNotFoundIndicator
   *          the not found indicator is specified on the model.
   * @return The signature of the operation.
   */
  public static String getSignatureForBizinterface(UMLOperationExt operation,
    boolean useExtraArg, boolean useNotFoundIndicator) {

    // Only singleton reads pass the caller's useNotFoundIndicator. Every other branch passes
    // false.
    if (operation instanceof EntityRead || operation instanceof EntityNkRead
      || operation instanceof EntityNsRead) {
      stOperationSignature = new OperationSignatureForBizinterfaceSingletonRead(
        operation, useExtraArg, useNotFoundIndicator);

    } else if (operation instanceof EntityReadmulti
      || operation instanceof EntityNsReadmulti
      || operation instanceof EntityNkReadmulti
      || operation instanceof EntityNsMulti) {
      stOperationSignature = new OperationSignatureForBizinterfaceReadmulti(
        operation, useExtraArg);
    } else {

      // Any operation that is not a read must have a UMLInterfaceClass as its parent, or this cast
      // fails.
      final UMLInterfaceClass currentClass =
        (UMLInterfaceClass) operation.getParentClass();

      // if this is webservice business-class and WSMessageExtender is XMLDocument
      final boolean isWebServiceClass =
        currentClass instanceof UMLWSInboundClass;

      // A web service inbound class with the XML document option gets a single Document in and
      // out, ending with a semicolon.
      if (isWebServiceClass && currentClass.getOptionXMLDocument()) {
        // message style WS operation signature
        stOperationSignature = new OperationSignatureForBizinterfaceMsgStyleWS(
          operation, useExtraArg, false);
      } else {
        // operation is not read type, so no need useNotFoundIndicator parameter
        stOperationSignature = new OperationSignatureForBizinterface(operation,
          useExtraArg, false);
      }

    }

    return stOperationSignature.getSignature();
  }

  // ___________________________________________________________________________
  /**
   * Generate operation signature based on the operation.
   *
   * @param operation
   *          The operation to be generated.
   * @return The signature of the operation.
   */
  public static String getSignatureForSkeletonImplementation(
    UMLOperationExt operation) {

    stOperationSignature = new OperationSignatureForSkeletonImplementation(
      operation);

    return stOperationSignature.getSignature();
  }

  /**
   * Generate operation signature based on the operation.
   *
   * @param operation
   *          The operation to be generated.
   *
   * @return The signature of the operation.
   */
  public static String getSignatureForSkeletonMsgStyleWSImpl(
    UMLOperationExt operation) {

    // the use extra argument is not in use for message style WS
    stOperationSignature = new OperationSignatureForBizinterfaceMsgStyleWS(
      operation, /* use extra argument = */false, true);

    return stOperationSignature.getSignature();
  }

  // ___________________________________________________________________________
  /**
   * Generate operation signature based on the operation.
   *
   * @param operation
   *          The operation to be generated.
   * @return The signature of the operation.
   */
  public static String getSignatureForProtectedInterface(
    UMLOperationExt operation) {

    stOperationSignature = new OperationSignatureForProtectedInterface(
      operation);

    return stOperationSignature.getSignature();
  }

  // ___________________________________________________________________________
  /**
   * Get an abstract placeholder method for the data access class.
   *
   * @param operation
   *          The operation to be processed.
   * @return Abstract method for data access.
   */
  public static String getAbstractMethodForDataAccess(
    UMLOperationExt operation) {

    if (operation instanceof EntityRead || operation instanceof EntityNkRead
      || operation instanceof EntityNsRead) {
      stOperationSignature = new OperationAbstractMethodForSingletonRead(
        operation);
    } else if (operation instanceof EntityReadmulti
      || operation instanceof EntityNsReadmulti
      || operation instanceof EntityNkReadmulti
      || operation instanceof EntityNsMulti) {
      stOperationSignature = new OperationAbstractMethodForReadmulti(operation);
    } else if (operation instanceof EntityBatchInsert
      || operation instanceof EntityBatchModify) {
      // Batch insert and modify have their own abstract method form here. The signature path in
      // getSignatureForDataaccess has no batch branch.
      stOperationSignature = new OperationAbstractMethodForBatchUpdate(
        operation);
    } else {
      stOperationSignature = new OperationAbstractMethod(operation);
    }
    return stOperationSignature.getSignature();

  }

  // ___________________________________________________________________________
  /**
   * Generate operation signature based on the operation
   *
   * @param operation
   *          The operation to be generated.
   * @param useExtraArg
   *          readmultiOp or forUpdate argument is appended at the end of the
   *          argument list.
   * @param useNotFoundIndicator
   *          the not found indicator is specified on the model.
   * @return The signature of the operation.
   */
  public static String getSignatureForDataaccess(UMLOperationExt operation,
    boolean useExtraArg, boolean useNotFoundIndicator) {
    if (operation instanceof EntityRead || operation instanceof EntityNkRead
      || operation instanceof EntityNsRead) {
      stOperationSignature = new OperationSignatureForDataAccessSingletonRead(
        operation, useExtraArg, useNotFoundIndicator);
    } else if (operation instanceof EntityReadmulti
      || operation instanceof EntityNsReadmulti
      || operation instanceof EntityNkReadmulti
      || operation instanceof EntityNsMulti) {
      stOperationSignature = new OperationSignatureForDataAccessReadmulti(
        operation, useExtraArg);
    } else {

      // Batch operations also end up here, handled by the generic data access calculator.
      stOperationSignature = new OperationSignatureForDataAccess(operation,
        useExtraArg, useNotFoundIndicator);

    }

    return stOperationSignature.getSignature();

  }

  // ___________________________________________________________________________
  /**
   * Method call based on the operation for data access class use.
   *
   * @param operation
   *          The operation to be processed.
   * @param useExtraArg
   *          readmultiOp or forUpdate argument is appended at the end of the
   *          argument list.
   * @param useNotFoundIndicator
   *          the not found indicator is specified on the model.
   * @return method call to generate.
   */
  public static String getMethodCallForDataaccess(UMLOperationExt operation,
    boolean useExtraArg, boolean useNotFoundIndicator) {
    if (operation instanceof EntityRead || operation instanceof EntityNkRead
      || operation instanceof EntityNsRead) {
      stOperationSignature = new OperationSignatureForDataAccessSingletonRead(
        operation, useExtraArg, useNotFoundIndicator);
    } else if (operation instanceof EntityReadmulti
      || operation instanceof EntityNsReadmulti
      || operation instanceof EntityNkReadmulti
      || operation instanceof EntityNsMulti) {
      stOperationSignature = new OperationSignatureForDataAccessReadmulti(
        operation, useExtraArg);
    } else if (operation instanceof EntityBatchInsert
      || operation instanceof EntityBatchModify) {
      // Batch operations get their own call form, unlike the signature path above.
      stOperationSignature = new OperationSignatureForDataAccessBatchUpdate(
        operation, useExtraArg);
    } else {
      stOperationSignature = new OperationSignatureForDataAccess(operation,
        useExtraArg, useNotFoundIndicator);
    }

    return stOperationSignature.getMethodCall();
  }

  // ___________________________________________________________________________
  /**
   * Gets the tokens.
   *
   * @return the tokens
   */
  TokenTable getTokens() {
    return tokens;
  }

  // ___________________________________________________________________________
  /**
   * Gets the readmulti generic type.
   *
   * @param operation
   *          the operation
   * @return The generic type of collection returned by readmulti operation.
   */

  public static String getReadmultiGenericType(UMLOperationExt operation) {

    UMLClass typeClass = operation.getTypeClass();

    if (null != typeClass) {
      // For a generated type with associations, the element type is the class at the other end of
      // the first association. That class must be a UMLStructClass.
      if (typeClass.isGenerated() && (typeClass.getAssociations().size() > 0)) {

        typeClass = (typeClass.getAssociation(0).getOtherRole(typeClass))
            .getRoleClass();
        return ((UMLStructClass) typeClass).getQualifiedNameForOutput();

      } else { // could be a domain class or something like that

        return operation.getTypeFullQualifiedName();

      }

    } else { // return ? for unbounded generic type
      // An operation without a type class yields "?", giving for example "ReadmultiOperation<?>".
      return "?";
    }

  }

  // ___________________________________________________________________________
  /**
   * Gets the current operation field.
   *
   * @return the current operation currently being processed.
   */
  UMLOperationExt getCurrentOperation() {
    return currentOperation;
  }

}
