/*
 * Wraps a ValueList of ReturnedFieldAndSidDtls so that a set of field and SID name pairs is passed
 * as one Struct.
 */
package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class ReturnedFieldAndSidDtlsList extends Struct<ReturnedFieldAndSidDtlsList> {
  
  public final ValueList<ReturnedFieldAndSidDtls> dtls = new ValueList<ReturnedFieldAndSidDtls>(ReturnedFieldAndSidDtls.class);
  private static final long serialVersionUID = -564735041L;
};
