/*
 * Holds a ValueList of SecurityRoleDetails so that a set of roles is passed as one Struct.
 */
package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class SecurityRoleDetailsList extends Struct<SecurityRoleDetailsList> {
  
  public final ValueList<SecurityRoleDetails> dtls = new ValueList<SecurityRoleDetails>(SecurityRoleDetails.class);
  private static final long serialVersionUID = 61789479L;
};
