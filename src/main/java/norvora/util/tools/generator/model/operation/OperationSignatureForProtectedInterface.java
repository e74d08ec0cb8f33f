package norvora.util.tools.generator.model.operation;

/**
 * Creates a strings representing the method signature for an operation in a
 * class or interface
 */
class OperationSignatureForProtectedInterface
  extends OperationSignatureEJB {


  OperationSignatureForProtectedInterface(
    final UMLOperationExt operation) {

    super(operation, false);
  }

  /**
   * @see norvora.util.tools.generator.model.operation.OperationSignatureEJB#getThrowException()
   */
  String getThrowException() {

    // The clause ends with ';' because the declaration is abstract and has no body.
    return " throws norvora.util.exception.AppException, norvora.util.exception.InformationalException;";
  }

  /**
   * @see norvora.util.tools.generator.model.operation.OperationSignatureEJB#getVisibility()
   */
  String getVisibility() {

	// The modelled visibility is kept as is, unlike the skeleton implementation, which turns
	// private into protected.
	return getCurrentOperation().getVisibility().toString() + " ";
  }
  
  /**
   * @see norvora.util.tools.generator.model.operation.OperationSignatureEJB#getAbstraction()
   */
  String getAbstraction() {

    return "abstract ";
  }
}
