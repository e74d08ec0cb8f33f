/*
 * Holds a final ValueList of UserPreferenceXML records, built with its element class, so the list
 * object is never reassigned.
 */
package norvora.util.internal.userpreference.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class UserPreferenceXMLList
  extends Struct<UserPreferenceXMLList> {

  public final ValueList<UserPreferenceXML> dtls = new ValueList<UserPreferenceXML>(
    UserPreferenceXML.class);

  private static final long serialVersionUID = 1495713539L;

}
