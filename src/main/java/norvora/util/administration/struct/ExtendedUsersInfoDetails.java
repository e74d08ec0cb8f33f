package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * User details whose upperLoginID shares the SEC_LOGINID domain with loginID. Nothing here derives
 * upperLoginID from loginID, so whoever sets one must set the other. versionNo starts at 0.
 */
public final class ExtendedUsersInfoDetails extends Struct<ExtendedUsersInfoDetails> {

  /**
   * The upper case version of loginID for case in-sensitive searching.
   */
  @DomainDefinitionAnnotation(main = "SEC_LOGINID", mandatory=false, base ="SEC_LOGINID")
  public String upperLoginID = "";

  /**
   * The login ID of the user.
   */
  @DomainDefinitionAnnotation(main = "SEC_LOGINID", mandatory=false, base ="SEC_LOGINID")
  public String loginID = "";

  /**
   * The name of the user.
   */
  @DomainDefinitionAnnotation(main = "SEC_USERNAME", mandatory=false, base ="SEC_USERNAME")
  public String userName = "";

  /**
   * The concurrency control attribute for the user.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NO", mandatory=false, base = "VERSION_NO")
  public int versionNo = 0;

  /**
   * Serialization version; keep it unchanged for compatible layouts.
   */
  private static final long serialVersionUID = -1891831284L;
}
