/*
 * Wraps a single role name, empty by default, under the same domain as the roleName fields of the
 * other role records.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class SecurityRoleKey extends Struct<SecurityRoleKey> {

  @DomainDefinitionAnnotation(
      main = "SEC_ROLE_NAME",
      mandatory = false,
      base = "SEC_NAME_BASE")
  public String roleName = "";

  private static final long serialVersionUID = -1726826593L;

}
