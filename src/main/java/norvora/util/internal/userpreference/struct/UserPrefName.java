/*
 * Wraps one preference name string in the USERPREF_NAME domain, empty by default; UserPrefNameList
 * gathers these into a list.
 */
package norvora.util.internal.userpreference.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class UserPrefName extends Struct<UserPrefName> {

  @DomainDefinitionAnnotation(base = "USERPREF_NAME", main = "USERPREF_NAME", mandatory = false)
  public String userPrefName = "";

  private static final long serialVersionUID = -1726826593L;

}
