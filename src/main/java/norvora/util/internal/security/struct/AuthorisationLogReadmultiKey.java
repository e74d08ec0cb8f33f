package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * Key to read multiple entries in the authorisation log by time entered
 */
public final class AuthorisationLogReadmultiKey extends
    Struct<AuthorisationLogReadmultiKey> {

  private static final long serialVersionUID = -1672866949L;

  /**
   * Starts at DateTime.kZeroDateTime, not null, matching timeEntered in AuthorisationLogDtls.
   */
  @DomainDefinitionAnnotation(main = "LOGIN_TIMESTAMP", mandatory = false, base = "LOGIN_TIMESTAMP")
  public DateTime timeEntered = DateTime.kZeroDateTime;
}
