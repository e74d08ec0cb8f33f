/*
 * Holds a ValueList of SecurityIdentifierDetails so that a set of security identifiers is passed
 * as one Struct value.
 */
package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class SecurityIdentifierDetailsList extends Struct<SecurityIdentifierDetailsList> {
  
  public final ValueList<SecurityIdentifierDetails> dtls = new ValueList<SecurityIdentifierDetails>(SecurityIdentifierDetails.class);
  private static final long serialVersionUID = 144737408L;
};
