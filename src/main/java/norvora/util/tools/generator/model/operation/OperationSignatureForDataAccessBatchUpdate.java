package norvora.util.tools.generator.model.operation;

/**
 * Generates the operations signature for a dataaccess class or interface for
 * operations that make use of the BatchOperation object.
 *
 */
class OperationSignatureForDataAccessBatchUpdate extends
                        OperationSignatureForDataAccess {

  /**
   * Pound-sign-delimited names are tokens filled in by replaceToken. The check receives the
   * operation's batch count, its batch limit and a "Class.operation" label.
   */
  private final static String kTemplateCheckBatchLimit = "norvora.util.dataaccess.BatchOperation.checkBatchLimit("
      + "\u00a3OPNAMEFORSIGNATURE\u00a3$batchCount, \u00a3OPNAMEFORSIGNATURE\u00a3$batchLimit, \""
      + "\u00a3CLASSNAME\u00a3.\u00a3OPNAMEFORSIGNATURE\u00a3\")";

  // increments $batchCount after a sql statement has been queued
  private final static String kTemplateIncrementBatchCount = "\u00a3OPNAMEFORSIGNATURE\u00a3$batchCount++";

  private static final String kFourSpaces = "    ";

  // operations on EntityDataAccess that end with $da.queueBatch indicate that
  // sql statements are being queued
  private static final String kSuffixDataAccessQueueBatchMethod = "$da.queueBatch";

  // Name of the statement parameter that is required when the statement being
  // written
  // injects queueBatch() or executeBatch() methods. More than one is needed if
  // the
  // dataaccess class uses the same batch variable (ie multiple queue*
  // statements)
  private static final String kBatchStatementParam = "\u00a3OPNAMEFORSIGNATURE\u00a3$batchStatement";

  // Name of the statement parameter that is used in cases where the paramters
  // used for error logging are different from the actual values being used in
  // the
  // prepared statement
  private static final String kBatchStatementLoggerParam = "\u00a3OPNAMEFORSIGNATURE\u00a3"
      + "$batchStatementLoggerDetails";
  private static final String kStatementType = "java.sql.PreparedStatement";
  private static final String kPreparedStatementLogger = "norvora.util.dataaccess.PreparedStatementStatementLogger";

  OperationSignatureForDataAccessBatchUpdate(
      final UMLOperationExt operation, final boolean useExtraArgument) {

    // The third argument is always false because batch operations have no not-found indicator.
    // This matches the empty getNfArg and getNfArgForMethodCall results.
    super(operation, useExtraArgument, false);
  }

  /**
   * {@inheritDoc}
   */
  String getMethodCall() {
    // The order matters: the limit is checked before the statement is queued, and the count goes
    // up only after the queue call. Lines after the first are indented by four spaces, and the
    // increment line has no trailing semicolon.
    return getTokens().replaceToken(kTemplateCheckBatchLimit) + ";" + "\n"
        + kFourSpaces + super.getMethodCall() + ";" + "\n" + kFourSpaces
        + getTokens().replaceToken(kTemplateIncrementBatchCount);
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

      // For a generated-SQL database call, only the required parameters are passed, so optional
      // search parameters are pruned from the call.
      numParam = ((EntityBaseOperation) getCurrentOperation()).getNumAllRequiredParams();
    }

    String argumentsList = super.getArgList(forSignature, numParam);

    if (isUseExtraArgument()) {

      // The separator goes in only after existing arguments, so an empty list gets the extra
      // argument alone.
      if (!argumentsList.equals("")) {
        argumentsList += "," + " ";
      }
      if (forSignature) {
        // Cater for pruned batch $da parameters in queueBatch
        if (getMethodName().endsWith(kSuffixDataAccessQueueBatchMethod)) {
          // queueBatch methods take the logger details object in place of the PreparedStatement,
          // for example "norvora.util.dataaccess.PreparedStatementStatementLogger
          // op$batchStatementLoggerDetails".
          argumentsList += kPreparedStatementLogger + " "
              + getTokens().replaceToken(kBatchStatementLoggerParam);
        } else {

          argumentsList += kStatementType + " "
              + getTokens().replaceToken(kBatchStatementParam);
        }
      } else {
        // Cater for pruned batch $da parameters in queueBatch
        if (getMethodName().endsWith(kSuffixDataAccessQueueBatchMethod)) {
          argumentsList += getTokens().replaceToken(kBatchStatementLoggerParam);
        } else {

          argumentsList += getTokens().replaceToken(kBatchStatementParam);
        }
      }
    }
    return argumentsList;
  }

  /**
   * For batch operations the execute suffix is the queueBatch suffix.
   */
  String getSuffixDataAccessExecuteMethod() {
    return kSuffixDataAccessQueueBatchMethod;
  }

  String getNfArg() {
    return "";
  }

  String getNfArgForMethodCall() {
    return "";
  }

}
