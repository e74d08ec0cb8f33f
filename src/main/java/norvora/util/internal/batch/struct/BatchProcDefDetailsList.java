/*
 * Wraps a list of BatchProcDefDetails records in one struct.
 */
package norvora.util.internal.batch.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class BatchProcDefDetailsList extends
    Struct<BatchProcDefDetailsList> {

  /**
   * The final reference holds a list built with BatchProcDefDetails.class as its element type.
   */
  public final ValueList<BatchProcDefDetails> dtls = new ValueList<>(
    norvora.util.internal.batch.struct.BatchProcDefDetails.class);

  /** Version Id. */
  private static final long serialVersionUID = -244526265L;

}
