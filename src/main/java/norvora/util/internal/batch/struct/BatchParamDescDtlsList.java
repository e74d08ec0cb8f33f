/*
 * Wraps a list of BatchParamDescDtls records in one struct.
 */
package norvora.util.internal.batch.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class BatchParamDescDtlsList extends
    Struct<BatchParamDescDtlsList> {

  /**
   * The final reference holds a list built with BatchParamDescDtls.class as its element type.
   */
  public final ValueList<BatchParamDescDtls> dtls = new ValueList<>(
    norvora.util.internal.batch.struct.BatchParamDescDtls.class);

  /** Version Id. */
  private static final long serialVersionUID = 1387075266L;

}
