package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Structure details for a batch error code.
 *
 */
public final class BatchErrorCodesDetails extends Struct<BatchErrorCodesDetails> {
	
	/**
	 * The unique identifier for a batch error code.
	 */
	@DomainDefinitionAnnotation(main="BP_ERROR_CODE_ID", mandatory = false, base = "BP_ERROR_CODE_ID")
	public
	String	errorCodeID;
	
	/**
	 * The error code used by the batch engine.
	 */
	@DomainDefinitionAnnotation(main="BP_ERROR_CODE", mandatory = false, base = "BP_ERROR_CODE")
	public
	int	errorCode;
	
	/**
	 * a counter to block concurrent updates
	 */
	@DomainDefinitionAnnotation(main="VERSION_NO", mandatory = false, base = "VERSION_NO")
	public
	int	versionNo;



  private static final long serialVersionUID = -244093300L;
  public BatchErrorCodesDetails() {
    super();
    // The identifier is text while the code is an int; all three start empty or zero, including
    // the version counter.
    errorCodeID = "";
    errorCode = 0;
    versionNo = 0;
  }


	
}
