package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Stores a list of batch group details.
 *
 */
public final class BatchGroupDetList extends Struct<BatchGroupDetList> {
	
	/**
	 * List of all available batch groups.
	 */
	public final
	ValueList<BatchGroupDetails> dtls;	
	{
		// Every instance starts with its own empty group list; the final field is never
		// reassigned.
		dtls = new ValueList<BatchGroupDetails>(BatchGroupDetails.class);
	}


  private static final long serialVersionUID = 1018434827L;


}
