/*
 * Picks out one authentication log entry by the pair of entry time and log ID, matching the
 * same-named fields of AuthenticationLogDtls.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * Authentication Log Key details
 */
public final class AuthenticationLogKey extends Struct<AuthenticationLogKey> {

  private static final long serialVersionUID = 1793518396L;

  @DomainDefinitionAnnotation(main = "LOGIN_TIMESTAMP", mandatory = false, base = "LOGIN_TIMESTAMP")
  public DateTime timeEntered = DateTime.kZeroDateTime;

  /**
   * Written as 0 rather than 0L; the int literal widens to long, so the starting value is the
   * same.
   */
  @DomainDefinitionAnnotation(main = "SEC_LOG_ID", mandatory = false, base = "SEC_LOG_ID")
  public long logID = 0;
}
