/*
 * Wraps a list of AuthorisationLogDtls so several authorisation log entries are held together in
 * one struct.
 */
package norvora.util.internal.security.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * List of Authorised Log details
 */
public final class AuthorisationLogDtlsList extends
    Struct<AuthorisationLogDtlsList> {

  private static final long serialVersionUID = 151676089L;

  public final ValueList<AuthorisationLogDtls> dtls = new ValueList<AuthorisationLogDtls>(
      AuthorisationLogDtls.class);

}
