/*
 * Names one user by a SEC_USERNAME-typed userName, the same domain as UsersDtls.userName, empty by
 * default.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class UsersKey extends Struct<UsersKey> {

  @DomainDefinitionAnnotation(
      main = "SEC_USERNAME",
      mandatory = false,
      base = "SEC_USERNAME")
  public String userName = "";

  private static final long serialVersionUID = -1726826593L;

}
