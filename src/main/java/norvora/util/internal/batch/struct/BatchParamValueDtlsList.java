/*
 * Wraps a list of BatchParamValueDtls records in one struct.
 */
package norvora.util.internal.batch.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class BatchParamValueDtlsList extends
    Struct<BatchParamValueDtlsList> {

  /**
   * The final reference holds a list built with BatchParamValueDtls.class as its element type.
   */
  public final ValueList<BatchParamValueDtls> dtls = new ValueList<>(
    norvora.util.internal.batch.struct.BatchParamValueDtls.class);

  /** Version Id. */
  private static final long serialVersionUID = -1274387462L;

}
