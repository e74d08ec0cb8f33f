package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Stores a set of AuthorisationLogDetails structs. It contains details of
 * resource access denied messages.
 *
 */
public final class AuthorisationLogDetailsList extends Struct<AuthorisationLogDetailsList> {
	
	public final
	ValueList<AuthorisationLogDetails> dtls;	
	{
		// An empty list is created per instance; callers add to it, since the field itself is
		// final.
		dtls = new ValueList<AuthorisationLogDetails>(AuthorisationLogDetails.class);
	}


  private static final long serialVersionUID = -224595082L;


}
