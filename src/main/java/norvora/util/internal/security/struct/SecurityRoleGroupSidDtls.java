/*
 * Links a role name to a SID given by its name and type; all three are optional strings that start
 * empty.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class SecurityRoleGroupSidDtls extends Struct<SecurityRoleGroupSidDtls> {

  @DomainDefinitionAnnotation(
      main = "SEC_ROLE_NAME",
      mandatory = false,
      base = "SEC_NAME_BASE")
  public String roleName = "";

  /**
   * Here the main and base domain share one name, unlike roleName, whose base is the common
   * SEC_NAME_BASE.
   */
  @DomainDefinitionAnnotation(
      main = "SEC_SID_NAME",
      mandatory = false,
      base = "SEC_SID_NAME")
  public String sidName = "";

  @DomainDefinitionAnnotation(
      main = "SEC_SID_TYPE",
      mandatory = false,
      base = "SEC_SID_TYPE")
  public String sidType = "";

  private static final long serialVersionUID = -226424645L;

}
