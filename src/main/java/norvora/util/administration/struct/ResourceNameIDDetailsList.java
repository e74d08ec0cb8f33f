/*
 * Holds a list of ResourceNameIDDetails records inside a Struct, so a group of name and ID pairs
 * moves as one value.
 */
package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class ResourceNameIDDetailsList extends Struct<ResourceNameIDDetailsList> {
  
  public final ValueList<ResourceNameIDDetails> dtls = new ValueList<ResourceNameIDDetails>(ResourceNameIDDetails.class);
  private static final long serialVersionUID = 1674263337L;
};
