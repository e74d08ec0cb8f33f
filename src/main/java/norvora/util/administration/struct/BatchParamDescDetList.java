package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Holds details of batch parameter descriptions.
 *
 */
public final class BatchParamDescDetList extends Struct<BatchParamDescDetList> {
	
	/**
	 * The batch parameter details.
	 */
	public final
	ValueList<BatchParamDescriptionDetails> dtls;	
	{
		// Each instance starts with its own empty list of parameter descriptions.
		dtls = new ValueList<BatchParamDescriptionDetails>(BatchParamDescriptionDetails.class);
	}


  private static final long serialVersionUID = 1138357162L;


}
