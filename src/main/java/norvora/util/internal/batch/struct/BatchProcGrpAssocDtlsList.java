/*
 * Wraps a list of BatchProcGrpAssocDtls records in a Struct through one final ValueList field,
 * whose element type is kept at runtime by the class argument.
 */
package norvora.util.internal.batch.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class BatchProcGrpAssocDtlsList extends Struct<BatchProcGrpAssocDtlsList> {

  public final ValueList<BatchProcGrpAssocDtls> dtls = new ValueList<>(BatchProcGrpAssocDtls.class);

  private static final long serialVersionUID = -880027460L;

  public BatchProcGrpAssocDtlsList() {

    super();

  }

}
