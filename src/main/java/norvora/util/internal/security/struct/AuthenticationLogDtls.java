/*
 * Holds one authentication log entry: the entry time, user name, failure count, last login time,
 * status code, log ID, alternate login flag and version number. AuthenticationLogKey carries the
 * timeEntered and logID fields with the same names and domains, so a key can be filled from these
 * two fields.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * Authentication log details
 */
public final class AuthenticationLogDtls extends Struct<AuthenticationLogDtls> {

  private static final long serialVersionUID = 1026653103L;

  @DomainDefinitionAnnotation(main = "LOGIN_TIMESTAMP", mandatory = false, base = "LOGIN_TIMESTAMP")
  public DateTime timeEntered = DateTime.kZeroDateTime;

  @DomainDefinitionAnnotation(main = "SEC_USERNAME", mandatory = false, base = "SEC_USERNAME")
  public String userName = "";

  @DomainDefinitionAnnotation(main = "SEC_LOGIN_FAILURES", mandatory = false, base = "SEC_LOGIN_FAILURES")
  public int loginFailures = 0;

  /**
   * Shares the LOGIN_TIMESTAMP domain with timeEntered; both start at DateTime.kZeroDateTime
   * rather than null.
   */
  @DomainDefinitionAnnotation(main = "LOGIN_TIMESTAMP", mandatory = false, base = "LOGIN_TIMESTAMP")
  public DateTime lastLogin = DateTime.kZeroDateTime;

  @DomainDefinitionAnnotation(main = "CT_CODE", mandatory = false, base = "CT_CODE")
  public String loginStatus = "";

  @DomainDefinitionAnnotation(main = "SEC_LOG_ID", mandatory = false, base = "SEC_LOG_ID")
  public long logID = 0L;

  /**
   * Uses the same BOOLEAN_TYPE domain as BooleanWrapperStruct.value.
   */
  @DomainDefinitionAnnotation(main = "BOOLEAN_TYPE", mandatory = false, base = "BOOLEAN_TYPE")
  public boolean altLogin = false;

  @DomainDefinitionAnnotation(main = "VERSION_NO", mandatory = false, base = "VERSION_NO")
  public int versionNo = 0;
}
