/*
 * Wraps a list of login-attempt records in a struct; the final field keeps the same list for the
 * life of the instance.
 */
package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Stores a set of AuthenticationLogDetails structs.
 *
 */
public final class AuthenticationLogDetailsList extends Struct<AuthenticationLogDetailsList> {
	
	public final
	ValueList<AuthenticationLogDetails> dtls;	
	{
		// The class argument restates the element type, which generics erase at run time.
		dtls = new ValueList<AuthenticationLogDetails>(AuthenticationLogDetails.class);
	}


  private static final long serialVersionUID = -1839991380L;


}
