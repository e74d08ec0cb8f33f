/*
 * Wraps batch error code records in a struct; the final list is created per instance and never
 * replaced.
 */
package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Stores a list of batch error code values.
 *
 */
public final class BatchErrorCodesDetailsList extends Struct<BatchErrorCodesDetailsList> {
	
	public final
	ValueList<BatchErrorCodesDetails> dtls;	
	{
		// The element class is passed explicitly because the generic type is erased at run time.
		dtls = new ValueList<BatchErrorCodesDetails>(BatchErrorCodesDetails.class);
	}


  private static final long serialVersionUID = -110782897L;


}
