/*
 * Wraps a list of AuthenticationLogDtls so several authentication log entries are held together in
 * one struct.
 */
package norvora.util.internal.security.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * List of Authentication Log Details
 */
public final class AuthenticationLogDtlsList extends
    Struct<AuthenticationLogDtlsList> {

  private static final long serialVersionUID = 1796763334L;

  public final ValueList<AuthenticationLogDtls> dtls = new ValueList<AuthenticationLogDtls>(
      AuthenticationLogDtls.class);

}
