/*
 * Collects UserAndRoleName pairs in a final ValueList, so the list object is never replaced, only
 * its contents.
 */
package norvora.util.internal.security.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class UserAndRoleNameList extends Struct<UserAndRoleNameList> {

  public final ValueList<UserAndRoleName> dtls = 
      new ValueList<UserAndRoleName>(UserAndRoleName.class);

  private static final long serialVersionUID = -245277892L;

}
