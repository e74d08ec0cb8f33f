package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Stores details of a batch process group.
 *
 */
public final class BatchGroupDetails extends Struct<BatchGroupDetails> {
	
	/**
	 * unique identifier of the group
	 */
	@DomainDefinitionAnnotation(main="BP_GROUP_ID", mandatory = false, base = "BP_GROUP_ID")
	public
	long	groupId;
	
	/**
	 * The name of the group.
	 */
	@DomainDefinitionAnnotation(main="BP_GROUP_NAME", mandatory = false, base = "BP_GROUP_NAME")
	public
	String	groupName;



  private static final long serialVersionUID = 137040931L;
  public BatchGroupDetails() {
    super();
    // A new group starts with ID 0L and an empty name, never null.
    groupId = 0L;
    groupName = "";
  }


	
}
