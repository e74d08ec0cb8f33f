/*
 * Holds any number of UsersDtls records in a final ValueList built for the UsersDtls element
 * class.
 */
package norvora.util.internal.security.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class UsersDtlsList extends Struct<UsersDtlsList> {

  public final ValueList<UsersDtls> dtls = new ValueList<UsersDtls>(UsersDtls.class);

  private static final long serialVersionUID = -395232130L;

}
