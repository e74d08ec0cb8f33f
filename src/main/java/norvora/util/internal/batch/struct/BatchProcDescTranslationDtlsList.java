/*
 * Wraps a list of BatchProcDescTranslationDtls records in a Struct.
 */
package norvora.util.internal.batch.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class BatchProcDescTranslationDtlsList extends Struct<BatchProcDescTranslationDtlsList> {

  /**
   * The reference is final; the element class is passed because Java erases the type argument at
   * runtime.
   */
  public final ValueList<BatchProcDescTranslationDtls> dtls = new ValueList<>(BatchProcDescTranslationDtls.class);

  private static final long serialVersionUID = 1196745080L;

  public BatchProcDescTranslationDtlsList() {

    super();

  }

}
