package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Stores the details required to create or modify a batch group translation.
 *
 */
public final class BatchGroupTranslationDetails extends Struct<BatchGroupTranslationDetails> {
	
	/**
	 * The group identifier.
	 */
	@DomainDefinitionAnnotation(main="BP_GROUP_ID", mandatory = false, base = "BP_GROUP_ID")
	public
	long	groupId;
	
	/**
	 * Description of the group.
	 */
	@DomainDefinitionAnnotation(main="BP_GROUP_DESCRIPTION", mandatory = false, base = "BP_GROUP_DESCRIPTION")
	public
	String	groupDescription;
	
	/**
	 * Unique identifier for this locale.
	 */
	@DomainDefinitionAnnotation(main="BP_LOCALE_IDENTIFIER", mandatory = false, base = "LOCALE_ID")
	public
	String	localeIdentifier;



  private static final long serialVersionUID = -194344766L;
  public BatchGroupTranslationDetails() {
    super();
    // The group ID starts at 0L and the description and locale identifier empty, so a new
    // translation names no group or locale.
    groupId = 0L;
    groupDescription = "";
    localeIdentifier = "";
  }


	
}
