package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Hold details for a batch definition and its parameter definitions.
 *
 */
public final class BatchProcessAndParamDetails extends Struct<BatchProcessAndParamDetails> {
	
	/**
	 * Identifier for the process definition.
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
	 * Description of the process.
	 */
	@DomainDefinitionAnnotation(main="BP_PROC_DESC", mandatory = false, base = "BP_DESCRIPTION")
	public
	String	description;
	
	/**
	 * The type of process.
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
	 * A string list where each item denotes a parameter.
	 */
	@DomainDefinitionAnnotation(main="BP_PARAM_LIST", mandatory = false, base = "BP_PARAM_LIST")
	public
	String	paramList;
	
	/**
	 * Version number, used in concurrency control.
	 */
	@DomainDefinitionAnnotation(main="VERSION_NO", mandatory = false, base = "VERSION_NO")
	public
	int	versionNo;



  private static final long serialVersionUID = -1777108431L;
  public BatchProcessAndParamDetails() {
    super();
    // All text fields start empty, never null, and versionNo starts at zero.
    processDefName = "";
    longName = "";
    description = "";
    batchType = "";
    // numberOfParams is held apart from paramList, and the two start at 0 and empty; nothing here
    // keeps the count equal to the items in the list.
    numberOfParams = 0;
    paramList = "";
    versionNo = 0;
  }


	
}
