/*
 * Holds a ValueList of SecurityGroupDetails so that many security groups can be passed as one
 * Struct.
 */
package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class SecurityGroupDetailsList extends Struct<SecurityGroupDetailsList> {
  
  public final ValueList<SecurityGroupDetails> dtls = new ValueList<SecurityGroupDetails>(SecurityGroupDetails.class);
  private static final long serialVersionUID = 1487907048L;
};
