package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This struct contains details of the description of batch parameters.
 *
 */
public final class BatchParamDescriptionDetails extends Struct<BatchParamDescriptionDetails> {
	
	/**
	 * The name of the batch parameter.
	 */
	@DomainDefinitionAnnotation(main="BP_PARAM_DEF_NAME", mandatory = false, base = "BP_DEFINITION_NAME")
	public
	String	paramName;
	
	/**
	 * The description of the batch parameter.
	 */
	@DomainDefinitionAnnotation(main="BP_PARAM_DESC", mandatory = false, base = "BP_DESCRIPTION")
	public
	String	description;
	
	/**
	 * The value of the batch parameter.
	 */
	@DomainDefinitionAnnotation(main="BP_PARAM_VALUE", mandatory = false, base = "BP_PARAM_VALUE")
	public
	String	defaultValue;
	
	/**
	 * The name the identifies the batch process definition.
	 */
	@DomainDefinitionAnnotation(main="BP_PROC_DEF_NAME", mandatory = false, base = "BP_DEFINITION_NAME")
	public
	String	processDefName;
	
	/**
	 * a counter to block concurrent updates
	 */
	@DomainDefinitionAnnotation(main="VERSION_NO", mandatory = false, base = "VERSION_NO")
	public
	int	versionNo;
	
	/**
	 * The param def long name.
	 */
	@DomainDefinitionAnnotation(main="BP_PARAM_LONG_NAME", mandatory = false, base = "BP_PARAM_LONG_NAME")
	public
	String	paramLongName;



  /**
   * The serial version is fixed; altering it breaks reading instances serialized earlier.
   */
  private static final long serialVersionUID = 1521454682L;
  public BatchParamDescriptionDetails() {
    super();
    // All text fields, including defaultValue, start as empty strings and versionNo at zero, so a
    // new instance carries an empty default value rather than null.
    paramName = "";
    description = "";
    defaultValue = "";
    processDefName = "";
    versionNo = 0;
    paramLongName = "";
  }


	
}
