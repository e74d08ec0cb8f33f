/*
 * Wraps a list of BatchGroupTranslationDtls records in one struct.
 */
package norvora.util.internal.batch.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class BatchGroupTranslationDtlsList extends
    Struct<BatchGroupTranslationDtlsList> {

  /**
   * The final reference is created with BatchGroupTranslationDtls.class, which types the list to
   * that record.
   */
  public final ValueList<BatchGroupTranslationDtls> dtls = new ValueList<>(
    norvora.util.internal.batch.struct.BatchGroupTranslationDtls.class);

  /** Version Id. */
  private static final long serialVersionUID = -1584991783L;

}
