/*
 * Wraps a list of BatchGrpGrpAssocDtls records in one struct.
 */
package norvora.util.internal.batch.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class BatchGrpGrpAssocDtlsList extends
    Struct<BatchGrpGrpAssocDtlsList> {

  /**
   * The final reference holds a list built with BatchGrpGrpAssocDtls.class as its element type.
   */
  public final ValueList<BatchGrpGrpAssocDtls> dtls = new ValueList<>(
    norvora.util.internal.batch.struct.BatchGrpGrpAssocDtls.class);

  /** Version Id. */
  private static final long serialVersionUID = 1123875323L;

}
