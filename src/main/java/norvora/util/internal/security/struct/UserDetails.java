/*
 * Gathers a user's name fields, title, home page and application, rights, locale, context code,
 * CTI flag, login timestamp and login messages in one Struct. Each annotated field is optional and
 * starts at an empty string, false or the zero DateTime. msgList starts as a new LoginMessageList
 * instance rather than null.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

public final class UserDetails extends Struct<UserDetails> {

  /**
   * homePageID and applicationName share the APPLICATION domain, so both hold values of the same
   * kind.
   */
  @DomainDefinitionAnnotation(
      main = "APPLICATION",
      mandatory = false,
      base = "APPLICATION")
  public String homePageID = "";

  @DomainDefinitionAnnotation(
      main = "RIGHTS",
      mandatory = false,
      base = "RIGHTS")
  public String rights = "";

  /**
   * loginTimestamp starts at DateTime.kZeroDateTime rather than null, so reading it on a fresh
   * instance gives that zero value.
   */
  @DomainDefinitionAnnotation(
      main = "LOGIN_TIMESTAMP",
      mandatory = false,
      base = "LOGIN_TIMESTAMP")
  public DateTime loginTimestamp = DateTime.kZeroDateTime;

  @DomainDefinitionAnnotation(
      main = "BOOLEAN_TYPE",
      mandatory = false,
      base = "BOOLEAN_TYPE")
  public boolean ctiEnabled = false;

  @DomainDefinitionAnnotation(
      main = "LOCALE",
      mandatory = false,
      base = "LOCALE")
  public String defaultLocale = "";

  @DomainDefinitionAnnotation(
      main = "APPLICATION",
      mandatory = false,
      base = "APPLICATION")
  public String applicationName = "";

  @DomainDefinitionAnnotation(
      main = "USERNAME",
      mandatory = false,
      base = "USERNAME")
  public String userName = "";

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

  @DomainDefinitionAnnotation(
      main = "INF_PERSON_TITLE_CODE",
      mandatory = false,
      base = "INF_PERSON_TITLE_CODE")
  public String title = "";

  /**
   * context takes its main domain from USER_APPLICATION_CONTEXT but its base from CODETABLE_CODE.
   */
  @DomainDefinitionAnnotation(
      main = "USER_APPLICATION_CONTEXT",
      mandatory = false,
      base = "CODETABLE_CODE")
  public String context = "";

  /**
   * msgList has no domain annotation and is not final, so unlike the lists in the list structs it
   * can be replaced wholesale.
   */
  public LoginMessageList msgList = new LoginMessageList();

  private static final long serialVersionUID = 499607009L;

}
