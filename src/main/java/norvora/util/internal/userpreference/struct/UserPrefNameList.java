/*
 * Holds one final ValueList of UserPrefName, built with its element class, so the list object is
 * never reassigned.
 */
package norvora.util.internal.userpreference.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class UserPrefNameList extends Struct<UserPrefNameList> {

  public final ValueList<UserPrefName> dtls = new ValueList<UserPrefName>(
    UserPrefName.class);

  private static final long serialVersionUID = 924951269L;

}
