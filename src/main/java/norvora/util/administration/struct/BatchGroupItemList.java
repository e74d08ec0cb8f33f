package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Stores a list of BatchGroupItem structures.
 *
 */
public final class BatchGroupItemList extends Struct<BatchGroupItemList> {
	
	/**
	 * List of all available batch jobs.
	 */
	public final
	ValueList<BatchGroupItem> dtls;	
	{
		// Each instance starts with its own empty item list, filled in place.
		dtls = new ValueList<BatchGroupItem>(BatchGroupItem.class);
	}


  private static final long serialVersionUID = 1379189020L;


}
