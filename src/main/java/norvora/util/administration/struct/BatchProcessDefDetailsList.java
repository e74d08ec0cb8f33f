/*
 * Wraps batch process definition records in a struct whose one list is built per instance and
 * stays fixed.
 */
package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Holds a list of BatchProcessDefDetails structs.
 *
 */
public final class BatchProcessDefDetailsList extends Struct<BatchProcessDefDetailsList> {
	
	public final
	ValueList<BatchProcessDefDetails> dtls;	
	{
		// The class argument repeats the element type, since the generic parameter is erased at
		// run time.
		dtls = new ValueList<BatchProcessDefDetails>(BatchProcessDefDetails.class);
	}


  private static final long serialVersionUID = 1003662811L;


}
