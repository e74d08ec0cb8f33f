package norvora.util.tools.generator.model.operation;

import norvora.util.tools.generator.code.Token;
import norvora.util.tools.generator.model.UMLAssociation;
import norvora.util.tools.generator.model.UMLAssociationRole;
import norvora.util.tools.generator.model.UMLClass;

/**
 * Generates the operations signature for a dataaccess class or interface
 *
 */
class OperationSignatureForDataAccessReadmulti extends
                          OperationSignatureForDataAccess {

  // readmulti operation
  private final static String kTemplateOperationSignature =
   "\u00a3OPNAME\u00a3(\u00a3ARGLIST\u00a3" +
   "new norvora.util.dataaccess.StandardReadmultiOperation<" +
   "\u00a3RESULTTYPE\u00a3>(\u00a3RMLIMIT\u00a3, result." +
   "\u00a3FIELDNAME\u00a3, \u00a3RMINFORMATIONAL\u00a3), false)";

  // default to max read multi
  private final static String kTemplateConfigurationGetReadMultiMax =
      "norvora.util.resources.Configuration.getReadMultiMax()";


  OperationSignatureForDataAccessReadmulti(
    final UMLOperationExt operation, final boolean useExtraArg) {

    super(operation, useExtraArg, false);
  }

  /*
   * {@inheritDoc}
   */
  String getReturnType() {
    // This calls the superclass result type directly and bypasses getResultType below. The
    // declared return type stays the result type even when getResultType gives "void".
    return super.getResultType();
  }

  /*
   * {@inheritDoc}
   */
  String getMethodCall() {

    // With the extra argument the caller already supplies rmop, so the plain superclass call is
    // used.
    if (isUseExtraArgument()) {
      return super.getMethodCall();
    } else {
      String methodName = getMethodName();
      // super.getArgList skips this class's override, so every parameter is passed unpruned and no
      // rmop is appended.
      String argList = super.getArgList(false,
                        getCurrentOperation().getParameters().size());
      getTokens().putToken(Token.kOpName, methodName);

      String commaSpace = ", ";
      // A list such as "a, b" becomes "a, b, ". For generated SQL, "null" becomes "null, null, "
      // and an empty list becomes "null, ". With no generated SQL, an empty or "null" list is left
      // unchanged.
      if (argList.trim().length() > 0 && ! argList.equals("null")) {
        argList += commaSpace;
      } else {
      // no arguments passed in the getNotFoucnIndicator is not generated
        if (!((EntityBaseOperation)getCurrentOperation()).isNoGeneratedSQL()) {
          argList = argList.equals("null")?
          argList + commaSpace + "null" + commaSpace:"null, ";
        }
      }
      getTokens().putToken(Token.kArgList, argList);
      getTokens().putToken(Token.kResultType,
        getReadmultiGenericType(getCurrentOperation()));
      // readmulti limit option
      if(((EntityBaseOperation)getCurrentOperation())
        .isReadMultiMaxOptionSet()) {

        int rmLimit = ((EntityBaseOperation)getCurrentOperation())
            .getOptionReadmultiLimit();
        // An explicit limit option is emitted as a literal number.
        getTokens().putToken(Token.kRMLimit, String.valueOf(rmLimit));
      } else {
        // Without the option, the Configuration call is emitted as text, so the limit is read when
        // the generated code runs.
        getTokens().putToken(Token.kRMLimit, getTokens()
          .replaceToken(kTemplateConfigurationGetReadMultiMax));
      }
      // readmultiInformational option
      boolean rmInformational = ((EntityBaseOperation)getCurrentOperation())
        .getOptionReadmultiInformational();
      getTokens().putToken(Token.kRMInformational,
        String.valueOf(rmInformational));

      // set the field name using the current implementation class
      UMLClass structClass = getCurrentOperation().getTypeClass();
      // If several aggregate associations match, the last one sets the field name. If none
      // matches, this loop does not set the field-name token.
      for (int i = 0; i < structClass.getAssociations().size(); i++) {
        UMLAssociation assoc = (UMLAssociation) structClass.getAssociations()
            .get(i);
        UMLAssociationRole corresRole = assoc.getCorrespondingRole(structClass);
        UMLAssociationRole otherRole = assoc.getOtherRole(structClass);

        UMLClass otherRoleClass = assoc.getOtherRole(structClass)
            .getRoleClass();

        if (corresRole.isAggregate() && otherRoleClass != null) {
          // use the reference name as the field name
          getTokens().putToken(Token.kFieldName, otherRole.getName());
        }
      }
      return getTokens().replaceToken(kTemplateOperationSignature);
    }
  }

  /*
   * {@inheritDoc}
   */
  String getArgList(final boolean forSignature, int numParam) {

  // Over-ride the number of parameters passed in so that we know the
  // arguments being compared are the *required* ones to a read* type
  // operation. (Prune non-required search parameters)

    if (!forSignature
        && getCurrentOperation().isDatabaseOperation()
        && !(((EntityBaseOperation) getCurrentOperation()).isNoGeneratedSQL())) {

      // Only the required parameters are passed for a generated-SQL database call, so optional
      // search parameters are pruned.
      numParam = ((EntityBaseOperation) getCurrentOperation()).getNumAllRequiredParams();
    }

    String argumentsList = super.getArgList(forSignature, numParam);
    // generate the arglist
    if (isUseExtraArgument()) {
      String commaSpace = ", ";
      boolean isNoGeneratedSQL = ((EntityBaseOperation)getCurrentOperation())
        .isNoGeneratedSQL();

      if (forSignature) {
        if (argumentsList.length() > 0) {
          argumentsList += commaSpace;
        }
        // assume that $da has more than one parameter
        // when noGeneratedSQL = true
      } else {
        // Some resulting calls: "a" gives "a, rmop, false", "null" gives "null, null, rmop, false"
        // and an empty list gives "null, rmop, false". With no generated SQL, an empty list gives
        // "rmop, false".
        if (!isNoGeneratedSQL) {
        // signature does not contain getNotFoundIndicator parameter
          if (argumentsList.equals("null")) {
            argumentsList += commaSpace + "null" + commaSpace;
          } else {
            if (argumentsList.length() > 0) {
              argumentsList += commaSpace;
            } else {
              argumentsList += "null" + commaSpace;
            }
          }
        } else {
          if (argumentsList.length() > 0) {
            argumentsList += commaSpace;
          }
        }
      }

      // A signature example: "a" becomes "a, norvora.util.dataaccess.ReadmultiOperation<T> rmop",
      // where T is the readmulti generic type.
      if (forSignature) {
      // use the result type of the operation.
        argumentsList += "norvora.util.dataaccess.ReadmultiOperation<"
          + getReadmultiGenericType(getCurrentOperation()) + "> rmop";
      }else {
      // add rmop into the call.
        argumentsList += "rmop, " +  "false";
      }
    }
    return argumentsList;
  }

  /*
   * {@inheritDoc}
   */
  String getResultType() {

    // With the extra argument the results are handed to rmop, so the method returns void.
    if (isUseExtraArgument()) {
      return "void";
    } else {
      return super.getResultType();
    }
  }
}
