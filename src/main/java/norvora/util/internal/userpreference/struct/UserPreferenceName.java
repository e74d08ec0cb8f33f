/*
 * Holds one string field called name, though it is typed with the USERPREF_SET_ID domain rather
 * than USERPREF_NAME; it starts empty.
 */
package norvora.util.internal.userpreference.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class UserPreferenceName extends Struct<UserPreferenceName> {

  @DomainDefinitionAnnotation(base = "USERPREF_SET_ID", main = "USERPREF_SET_ID", mandatory = false)
  public String name = "";

  private static final long serialVersionUID = -1726826593L;

}
