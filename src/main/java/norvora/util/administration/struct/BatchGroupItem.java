package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This structure contains details of a batch process which will be available
 * for inclusion in batch process group.
 *
 */
public final class BatchGroupItem extends Struct<BatchGroupItem> {
	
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
	String	processLongName;
	
	/**
	 * The number of parameters a process can accept.
	 */
	@DomainDefinitionAnnotation(main="BP_NUMBER_OF_PARAMS", mandatory = false, base = "BP_NUMBER_OF_PARAMS")
	public
	int	numberOfParams;



  private static final long serialVersionUID = -1189808913L;
  public BatchGroupItem() {
    super();
    // Both names start empty and numberOfParams at zero, so a new item declares no parameters
    // until one is set.
    processDefName = "";
    processLongName = "";
    numberOfParams = 0;
  }


	
}
