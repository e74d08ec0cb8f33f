package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This structure contains the details of a batch process.
 *
 */
public final class BatchProcessDetails extends Struct<BatchProcessDetails> {
	
	/**
	 * The name the identifies the batch process definition.
	 */
	@DomainDefinitionAnnotation(main="BP_PROC_DEF_NAME", mandatory = false, base = "BP_DEFINITION_NAME")
	public
	String	processDefName;
	
	/**
	 * The definition name of a batch process, localized for display in the selected locale.
	 */
	@DomainDefinitionAnnotation(main="BP_PROC_LONG_NAME", mandatory = false, base = "BP_PROC_LONG_NAME_L10N")
	public
	String	longName;
	
	/**
	 * The description of the batch process.
	 */
	@DomainDefinitionAnnotation(main="BP_PROC_DESC", mandatory = false, base = "BP_DESCRIPTION")
	public
	String	description;
	
	/**
	 * The type of batch process.
	 */
	@DomainDefinitionAnnotation(main="BP_BATCH_TYPE", mandatory = false, base = "CT_CODE")
	public
	String	batchType;
	
	/**
	 * The number of parameters a process can accept.
	 */
	@DomainDefinitionAnnotation(main="BP_NUMBER_OF_PARAMS", mandatory = false, base = "BP_NUMBER_OF_PARAMS")
	public
	int	numberOfParams;
	
	/**
	 * a counter to block concurrent updates
	 */
	@DomainDefinitionAnnotation(main="VERSION_NO", mandatory = false, base = "VERSION_NO")
	public
	int	versionNo;



  /**
   * The serial version is fixed so serialized instances stay readable.
   */
  private static final long serialVersionUID = -15992064L;
  public BatchProcessDetails() {
    super();
    // Text fields start empty and both counters at zero, so no field is null on a new instance.
    processDefName = "";
    longName = "";
    description = "";
    batchType = "";
    numberOfParams = 0;
    versionNo = 0;
  }


	
}
