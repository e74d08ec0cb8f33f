/*
 * Wraps one user type string in the USER_TYPE domain, empty until assigned, so a new instance
 * never holds null.
 */
package norvora.util.internal.userpreference.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class UserType extends Struct<UserType> {

  @DomainDefinitionAnnotation(base = "USER_TYPE", main = "USER_TYPE", mandatory = false)
  public String userType = "";

  private static final long serialVersionUID = -1726826593L;

}
