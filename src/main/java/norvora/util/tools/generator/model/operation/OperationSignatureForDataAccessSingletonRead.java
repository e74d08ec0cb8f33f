package norvora.util.tools.generator.model.operation;

import norvora.util.tools.generator.code.Token;

/**
 * Generates the operations signature for a dataaccess class or interface
 *
 */
class OperationSignatureForDataAccessSingletonRead extends
                          OperationSignatureForDataAccess {

  OperationSignatureForDataAccessSingletonRead(
      final UMLOperationExt operation, final boolean useExtraArgument, 
      final boolean useNotFoundIndicator) {

    super(operation, useExtraArgument, useNotFoundIndicator);
  }

  /*
   * {@inheritDoc}
   */
  String getMethodCall() {

    if (isUseExtraArgument()) {
      return super.getMethodCall();
    } else {
      String methodName = getMethodName();
      // super.getArgList is used directly, so every parameter is passed and no forUpdate argument
      // is added. The literal false below takes its place.
      String argList = super.getArgList(false,
                        getCurrentOperation().getParameters().size());
      getTokens().putToken(Token.kOpName, methodName);

      // A comma goes in only when there are arguments. No parameters gives "op(false)", and one
      // parameter a gives "op(a, false)".
      if (argList.trim().length() > 0 ) {
        argList += ", ";
      }

      getTokens().putToken(Token.kArgList, argList);
      // setting first to false, currently on singleton read forUpdate
      // support exists in the interface not generated always 'false'
      // the signature to the generated SQL READ method.
      String operationSignature =
        "\u00a3OPNAME\u00a3(\u00a3ARGLIST\u00a3false)";

      return getTokens().replaceToken(operationSignature);
    }
  }

  /*
   * {@inheritDoc}
   */
  String getArgList(final boolean forSignature, int tempNumParam) {

     // Over-ride the number of parameters passed in so that we know the
     // arguments being compared are the *required* ones to a read* type
     // operation. (Prune non-required search parameters)
    if (!forSignature
        && getCurrentOperation().isDatabaseOperation()
        && !(((EntityBaseOperation) getCurrentOperation()).isNoGeneratedSQL())) {

      // Only the required parameters are passed for a generated-SQL database call, so optional
      // search parameters are pruned.
      tempNumParam = ((EntityBaseOperation) getCurrentOperation()).getNumAllRequiredParams();
    }

     String argumentsList = super.getArgList(forSignature, tempNumParam);
     // generate the arglist
     if (isUseExtraArgument()) {
       if (!argumentsList.equals("")) {
         argumentsList += ", ";
       }
       // The signature ends with "boolean forUpdate", and the call passes the forUpdate variable
       // through.
       if (forSignature) {
         argumentsList += "boolean forUpdate";
       }else {
       // add forUpdate flag into the call.
         argumentsList += "forUpdate";
       }
     }
     return argumentsList;
   }
}
