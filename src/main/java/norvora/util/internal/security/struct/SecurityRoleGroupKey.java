/*
 * Carries the same role name and group name pair, with the same domains and empty defaults as
 * SecurityRoleGroupDtls, as a separate Struct type.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class SecurityRoleGroupKey extends Struct<SecurityRoleGroupKey> {

  @DomainDefinitionAnnotation(
      main = "SEC_ROLE_NAME",
      mandatory = false,
      base = "SEC_NAME_BASE")
  public String roleName = "";

  @DomainDefinitionAnnotation(
      main = "SEC_GROUP_NAME",
      mandatory = false,
      base = "SEC_NAME_BASE")
  public String groupName = "";

  private static final long serialVersionUID = -552084634L;

}
