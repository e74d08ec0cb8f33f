/*
 * Holds DPTicketDtls records in one Struct, through a final ValueList created with the element
 * class, so callers fill that same list.
 */
package norvora.util.internal.deferredprocessing.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * List of deferred processing details.
 */
public final class DPTicketDtlsList extends Struct<DPTicketDtlsList> {

  private static final long serialVersionUID = -1442031867L;

  /** List */
  public final ValueList<DPTicketDtls> dtls = new ValueList<DPTicketDtls>(
    DPTicketDtls.class);

}
