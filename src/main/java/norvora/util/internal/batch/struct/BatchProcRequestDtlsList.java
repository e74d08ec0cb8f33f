/*
 * Wraps a list of BatchProcRequestDtls records in a Struct through one final ValueList field.
 */
package norvora.util.internal.batch.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class BatchProcRequestDtlsList extends Struct<BatchProcRequestDtlsList> {

  /**
   * The class argument keeps the element type at runtime.
   */
  public final ValueList<BatchProcRequestDtls> dtls = new ValueList<>(BatchProcRequestDtls.class);

  private static final long serialVersionUID = 794516569L;

  public BatchProcRequestDtlsList() {

    super();

  }

}
