package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * This structure contains a list of batch processes.
 *
 */
public final class BatchProcDetList extends Struct<BatchProcDetList> {
	
	/**
	 * List of processes.
	 */
	public final
	ValueList<BatchProcessDetails> dtls;	
	{
		// Each instance starts with its own empty process list; the final field is changed only in
		// place.
		dtls = new ValueList<BatchProcessDetails>(BatchProcessDetails.class);
	}


  private static final long serialVersionUID = 1925127252L;


}
