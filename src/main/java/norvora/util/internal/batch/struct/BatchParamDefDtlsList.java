/*
 * Wraps a list of BatchParamDefDtls records in one struct.
 */
package norvora.util.internal.batch.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class BatchParamDefDtlsList extends Struct<BatchParamDefDtlsList> {

  /**
   * The final reference holds a list built with BatchParamDefDtls.class as its element type.
   */
  public final ValueList<BatchParamDefDtls> dtls = new ValueList<>(
    norvora.util.internal.batch.struct.BatchParamDefDtls.class);

  /** Version Id. */
  private static final long serialVersionUID = -453315097L;

}
