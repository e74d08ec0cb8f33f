package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Struct to uniquely identify an entry in the authorisation log
 */
public final class AuthorisationLogKey extends Struct<AuthorisationLogKey> {

  private static final long serialVersionUID = 999795048L;

  /**
   * Unlike AuthenticationLogKey, this key carries logID only, without timeEntered.
   */
  @DomainDefinitionAnnotation(main = "SEC_LOG_ID", mandatory = false, base = "SEC_LOG_ID")
  public long logID = 0L;
}
