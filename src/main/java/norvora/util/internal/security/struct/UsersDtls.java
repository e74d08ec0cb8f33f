/*
 * Holds one full user account record: credentials, password-ageing counters and dates, role and
 * application code, enablement, last login, login restrictions by time window and weekday, CTI
 * flag, locale, preference set, title and names, a second user name field and a version number.
 * Each field is optional under its domain and starts at an empty string, zero, false or a zero
 * Date or DateTime, so a new instance carries no account data until filled. UsersDtlsList holds
 * these records, and UsersKey carries the userName alone.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.Date;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

public final class UsersDtls extends Struct<UsersDtls> {

  @DomainDefinitionAnnotation(
      main = "SEC_USERNAME",
      mandatory = false,
      base = "SEC_USERNAME")
  public String userName = "";

  @DomainDefinitionAnnotation(
      main = "SEC_PASSWORD",
      mandatory = false,
      base = "SEC_PASSWORD")
  public String password = "";

  /**
   * pwdChangeEveryXDay is an int under SEC_PASSWORD_EXPIRY; it defaults to zero, and this struct
   * puts no range on it.
   */
  @DomainDefinitionAnnotation(
      main = "SEC_PASSWORD_EXPIRY",
      mandatory = false,
      base = "SEC_PASSWORD_EXPIRY")
  public int pwdChangeEveryXDay = 0;

  /**
   * passwordChanged and passwordExpiryDate use Date, not DateTime, and start at Date.kZeroDate
   * rather than null.
   */
  @DomainDefinitionAnnotation(
      main = "SEC_PASSWORD_CHANGE",
      mandatory = false,
      base = "SEC_PASSWORD_CHANGE")
  public Date passwordChanged = Date.kZeroDate;

  /**
   * loginFailures starts at zero; nothing in this struct changes it, so any counting is done by
   * the code that sets the public field.
   */
  @DomainDefinitionAnnotation(
      main = "SEC_LOGIN_FAILURES",
      mandatory = false,
      base = "SEC_LOGIN_FAILURES")
  public int loginFailures = 0;

  @DomainDefinitionAnnotation(
      main = "SEC_ROLE_NAME",
      mandatory = false,
      base = "SEC_NAME_BASE")
  public String roleName = "";

  @DomainDefinitionAnnotation(
      main = "CT_CODE",
      mandatory = false,
      base = "CT_CODE")
  public String applicationCode = "";

  /**
   * accountEnabled defaults to false, so a new record is disabled until set;
   * UserAccountEnabledDetails carries the same flag alone.
   */
  @DomainDefinitionAnnotation(
      main = "BOOLEAN_TYPE",
      mandatory = false,
      base = "BOOLEAN_TYPE")
  public boolean accountEnabled = false;

  /**
   * passwordExpiryDate takes its type from the SEC_ACCOUNT_EXPIRY_DATE domain.
   */
  @DomainDefinitionAnnotation(
      main = "SEC_ACCOUNT_EXPIRY_DATE",
      mandatory = false,
      base = "SEC_ACCOUNT_EXPIRY_DATE")
  public Date passwordExpiryDate = Date.kZeroDate;

  /**
   * lastSuccessLogin, loginTimeFrom and loginTimeTo all share the LA_DATETIME domain and start at
   * DateTime.kZeroDateTime.
   */
  @DomainDefinitionAnnotation(
      main = "LA_DATETIME",
      mandatory = false,
      base = "LA_DATETIME")
  public DateTime lastSuccessLogin = DateTime.kZeroDateTime;

  /**
   * loginRestrictions is a separate flag from the time window and weekday flags below, and this
   * struct does not tie them together.
   */
  @DomainDefinitionAnnotation(
      main = "BOOLEAN_TYPE",
      mandatory = false,
      base = "BOOLEAN_TYPE")
  public boolean loginRestrictions = false;

  /**
   * loginTimeFrom and loginTimeTo are full DateTime values; nothing here requires From to fall
   * before To.
   */
  @DomainDefinitionAnnotation(
      main = "LA_DATETIME",
      mandatory = false,
      base = "LA_DATETIME")
  public DateTime loginTimeFrom = DateTime.kZeroDateTime;

  @DomainDefinitionAnnotation(
      main = "LA_DATETIME",
      mandatory = false,
      base = "LA_DATETIME")
  public DateTime loginTimeTo = DateTime.kZeroDateTime;

  /**
   * The seven weekday flags run from Sunday to Saturday, and each defaults to false.
   */
  @DomainDefinitionAnnotation(
      main = "BOOLEAN_TYPE",
      mandatory = false,
      base = "BOOLEAN_TYPE")
  public boolean loginDaySun = false;

  @DomainDefinitionAnnotation(
      main = "BOOLEAN_TYPE",
      mandatory = false,
      base = "BOOLEAN_TYPE")
  public boolean loginDayMon = false;

  @DomainDefinitionAnnotation(
      main = "BOOLEAN_TYPE",
      mandatory = false,
      base = "BOOLEAN_TYPE")
  public boolean loginDayTues = false;

  @DomainDefinitionAnnotation(
      main = "BOOLEAN_TYPE",
      mandatory = false,
      base = "BOOLEAN_TYPE")
  public boolean loginDayWed = false;

  @DomainDefinitionAnnotation(
      main = "BOOLEAN_TYPE",
      mandatory = false,
      base = "BOOLEAN_TYPE")
  public boolean loginDayThurs = false;

  @DomainDefinitionAnnotation(
      main = "BOOLEAN_TYPE",
      mandatory = false,
      base = "BOOLEAN_TYPE")
  public boolean loginDayFri = false;

  @DomainDefinitionAnnotation(
      main = "BOOLEAN_TYPE",
      mandatory = false,
      base = "BOOLEAN_TYPE")
  public boolean loginDaySat = false;

  /**
   * pwdChangeAfterXLog and logsSincePWDChange share SEC_LOGIN_COUNT and the int type, so the two
   * counts are directly comparable; both start at zero.
   */
  @DomainDefinitionAnnotation(
      main = "SEC_LOGIN_COUNT",
      mandatory = false,
      base = "SEC_LOGIN_COUNT")
  public int pwdChangeAfterXLog = 0;

  @DomainDefinitionAnnotation(
      main = "SEC_LOGIN_COUNT",
      mandatory = false,
      base = "SEC_LOGIN_COUNT")
  public int logsSincePWDChange = 0;

  @DomainDefinitionAnnotation(
      main = "BOOLEAN_TYPE",
      mandatory = false,
      base = "BOOLEAN_TYPE")
  public boolean ctiEnabled = false;

  /**
   * defaultLocale uses the same LOCALE domain as UserDetails and UserLocale.
   */
  @DomainDefinitionAnnotation(
      main = "LOCALE",
      mandatory = false,
      base = "LOCALE")
  public String defaultLocale = "";

  @DomainDefinitionAnnotation(
      main = "USERPREF_SET_ID",
      mandatory = false,
      base = "USERPREF_SET_ID")
  public String userPrefSetID = "";

  @DomainDefinitionAnnotation(
      main = "INF_PERSON_TITLE_CODE",
      mandatory = false,
      base = "INF_PERSON_TITLE_CODE")
  public String title = "";

  @DomainDefinitionAnnotation(
      main = "USER_FIRST_FORENAME",
      mandatory = false,
      base = "USER_FIRST_FORENAME")
  public String firstname = "";

  @DomainDefinitionAnnotation(
      main = "USER_SURNAME",
      mandatory = false,
      base = "USER_SURNAME")
  public String surname = "";

  /**
   * upperUserName reuses the SEC_USERNAME domain of userName; this struct does not derive one from
   * the other, so each must be set on its own.
   */
  @DomainDefinitionAnnotation(
      main = "SEC_USERNAME",
      mandatory = false,
      base = "SEC_USERNAME")
  public String upperUserName = "";

  /**
   * versionNo is an int starting at zero under the VERSION_NO domain, as in
   * SidDetailsWrapperStruct.
   */
  @DomainDefinitionAnnotation(
      main = "VERSION_NO",
      mandatory = false,
      base = "VERSION_NO")
  public int versionNo = 0;

  /**
   * serialVersionUID is fixed so serialized instances stay readable; changing it makes earlier
   * serialized forms fail to deserialize.
   */
  private static final long serialVersionUID = 356054041L;

}
