package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Used to return a list of batch processes that have been requested by a user.
 *
 */
public final class BatchProcReqDetList extends Struct<BatchProcReqDetList> {
	
	public final
	ValueList<BatchProcessRequestDetails> dtls;	
	{
		// Each instance starts with its own empty request list, filled in place.
		dtls = new ValueList<BatchProcessRequestDetails>(BatchProcessRequestDetails.class);
	}


  private static final long serialVersionUID = -38677798L;


}
