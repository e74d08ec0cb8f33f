/*
 * Holds a final ValueList of UserPreferenceInfoDtls records, created with its element class, so
 * the list object is never reassigned.
 */
package norvora.util.internal.userpreference.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class UserPreferenceInfoDtlsList
  extends Struct<UserPreferenceInfoDtlsList> {

  public final ValueList<UserPreferenceInfoDtls> dtls = new ValueList<UserPreferenceInfoDtls>(
    UserPreferenceInfoDtls.class);

  private static final long serialVersionUID = 2101607769L;

}
