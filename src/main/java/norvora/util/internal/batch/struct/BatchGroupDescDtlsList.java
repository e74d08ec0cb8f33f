/*
 * Wraps a list of BatchGroupDescDtls records in one struct.
 */
package norvora.util.internal.batch.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class BatchGroupDescDtlsList extends
    Struct<BatchGroupDescDtlsList> {

  /**
   * The final reference cannot be reassigned, and the list is built with BatchGroupDescDtls.class
   * as its element type.
   */
  public final ValueList<BatchGroupDescDtls> dtls = new ValueList<>(
    norvora.util.internal.batch.struct.BatchGroupDescDtls.class);

  /** Version Id. */
  private static final long serialVersionUID = 701515931L;

}
