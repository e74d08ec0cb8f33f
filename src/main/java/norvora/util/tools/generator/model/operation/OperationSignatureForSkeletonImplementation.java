/*
 * Supplies the declaration pieces for an operation in an implementation class, each overriding the
 * matching OperationSignatureEJB piece: a throws clause, a visibility in which private becomes
 * protected, and a result type forced to void for four kinds of hook operation.
 */
package norvora.util.tools.generator.model.operation;

import norvora.util.tools.generator.model.OperationVisibility;

/**
 * Returns the declaration of an Operation in an implementation
 */
class OperationSignatureForSkeletonImplementation
  extends OperationSignatureEJB {

  /**
   * Constructor.
   *
   * @param operation
   * instance
   */
  OperationSignatureForSkeletonImplementation(
    final UMLOperationExt operation) {

    super(operation, false);
  }

  /**
   * @see norvora.util.tools.generator.model.operation.OperationSignatureEJB#getThrowException()
   */
  String getThrowException() {

    // Unlike the protected interface's throws clause, this one ends without a semicolon.
    return " throws norvora.util.exception.AppException, norvora.util.exception.InformationalException";
  }

  /**
   * @see norvora.util.tools.generator.model.operation.OperationSignatureEJB#getVisibility()
   */
  String getVisibility() {

    String visibility;

    // Only kPrivate is remapped; every other visibility passes through unchanged via toString.
    if ((getCurrentOperation().getVisibility() == OperationVisibility.kPrivate)) {
      // private operations are generated as protected in the implementation
      visibility = OperationVisibility.kProtected.toString();
    } else {
      visibility = getCurrentOperation().getVisibility().toString();
    }

    // The trailing space lets this value be concatenated directly with the next part of the
    // declaration.
    return visibility + " ";
  }

  /**
   * @see norvora.util.tools.generator.model.operation.OperationSignatureEJB#getResultType()
   */
  String getResultType() {

    String resultType;
    // Operations of these four types are declared void whatever return type the model gives them;
    // all others keep the inherited result type.
    if (getCurrentOperation() instanceof EntityPreDataAccess
        || getCurrentOperation() instanceof EntityPostDataAccess
        || getCurrentOperation() instanceof EntityOnDataAccessFail
        || getCurrentOperation() instanceof EntityAutoValidate) {

      resultType = "void";
    } else {
      resultType = super.getResultType();
    }
    return resultType;
  }
}
