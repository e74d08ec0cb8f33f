/*
 * Holds one authorisation log entry: entry time, user name, log ID and identifier name, with
 * empty, zero or kZeroDateTime defaults.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * Authorisation log details
 */
public final class AuthorisationLogDtls extends Struct<AuthorisationLogDtls> {

  private static final long serialVersionUID = -1648683676L;

  /**
   * Uses the same LOGIN_TIMESTAMP domain as timeEntered in AuthenticationLogDtls.
   */
  @DomainDefinitionAnnotation(main = "LOGIN_TIMESTAMP", mandatory = false, base = "LOGIN_TIMESTAMP")
  public DateTime timeEntered = DateTime.kZeroDateTime;

  @DomainDefinitionAnnotation(main = "SEC_USERNAME", mandatory = false, base = "SEC_USERNAME")
  public String userName = "";

  @DomainDefinitionAnnotation(main = "SEC_LOG_ID", mandatory = false, base = "SEC_LOG_ID")
  public long logID = 0L;

  @DomainDefinitionAnnotation(main = "AUTH_ID_NAME", mandatory = false, base = "AUTH_ID_NAME")
  public String identifierName = "";
}
