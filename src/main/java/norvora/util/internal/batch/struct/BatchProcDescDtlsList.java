/*
 * Wraps a list of BatchProcDescDtls records in a Struct through one final ValueList field.
 */
package norvora.util.internal.batch.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class BatchProcDescDtlsList extends Struct<BatchProcDescDtlsList> {

  /**
   * The element class is passed because Java erases the type argument at runtime.
   */
  public final ValueList<BatchProcDescDtls> dtls = new ValueList<>(BatchProcDescDtls.class);

  private static final long serialVersionUID = 1694647587L;

  public BatchProcDescDtlsList() {

    super();

  }

}
