/*
 * Identifies a user by a single userName under the USERNAME domain, which differs from the
 * SEC_USERNAME domain used by UsersKey.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class UserKey extends Struct<UserKey> {

  @DomainDefinitionAnnotation(
      main = "USERNAME",
      mandatory = false,
      base = "USERNAME")
  public String userName = "";

  private static final long serialVersionUID = -1726826593L;

}
