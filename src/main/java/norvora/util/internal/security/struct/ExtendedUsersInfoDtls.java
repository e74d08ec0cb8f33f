/*
 * Holds one user's name, login ID, upper login ID and version number, with empty or zero defaults.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Extended user details
 */
public final class ExtendedUsersInfoDtls extends Struct<ExtendedUsersInfoDtls> {

  private static final long serialVersionUID = -1891831284L;

  @DomainDefinitionAnnotation(main = "SEC_USERNAME", mandatory = false, base = "SEC_USERNAME")
  public String userName = "";

  @DomainDefinitionAnnotation(main = "SEC_LOGINID", mandatory = false, base = "SEC_LOGINID")
  public String loginID = "";

  /**
   * Shares the SEC_LOGINID domain with loginID; nothing here derives it from loginID, so whoever
   * fills the struct sets both.
   */
  @DomainDefinitionAnnotation(main = "SEC_LOGINID", mandatory = false, base = "SEC_LOGINID")
  public String upperLoginID = "";

  @DomainDefinitionAnnotation(main = "VERSION_NO", mandatory = false, base = "VERSION_NO")
  public int versionNo = 0;
}
