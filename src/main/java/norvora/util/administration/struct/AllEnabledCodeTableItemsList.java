package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Holds list fields that relate to the code-table items
 *
 */
public final class AllEnabledCodeTableItemsList extends Struct<AllEnabledCodeTableItemsList> {
	
	/** Used to store the list of items for a code table*/
	public final
	ValueList<AllEnabledCodeTableItems> dtls;	
	{
		// Every instance gets its own empty list typed to the item class; the field is final, so
		// the list is changed in place and never replaced.
		dtls = new ValueList<AllEnabledCodeTableItems>(AllEnabledCodeTableItems.class);
	}


  private static final long serialVersionUID = -640330633L;


}
