/*
 * Wraps a list of BatchProcDefDtls records in one struct.
 */
package norvora.util.internal.batch.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class BatchProcDefDtlsList extends Struct<BatchProcDefDtlsList> {

  /**
   * The final reference holds a list built with BatchProcDefDtls.class as its element type.
   */
  public final ValueList<BatchProcDefDtls> dtls = new ValueList<>(
    norvora.util.internal.batch.struct.BatchProcDefDtls.class);

  /** Version Id. */
  private static final long serialVersionUID = -1819089908L;

}
