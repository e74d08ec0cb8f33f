/*
 * Pairs a user name with a role name, both empty by default; the user name uses the SEC_USERNAME
 * domain and the role name the shared SEC_NAME_BASE.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class UserAndRoleName extends Struct<UserAndRoleName> {

  @DomainDefinitionAnnotation(
      main = "SEC_USERNAME",
      mandatory = false,
      base = "SEC_USERNAME")
  public String userName = "";

  @DomainDefinitionAnnotation(
      main = "SEC_ROLE_NAME",
      mandatory = false,
      base = "SEC_NAME_BASE")
  public String roleName = "";

  private static final long serialVersionUID = -552084634L;

}
