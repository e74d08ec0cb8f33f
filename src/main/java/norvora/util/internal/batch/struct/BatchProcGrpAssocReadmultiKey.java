/*
 * A Struct holding only a group id, which starts at 0L; BP_GROUP_ID is both its main and its base
 * domain.
 */
package norvora.util.internal.batch.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class BatchProcGrpAssocReadmultiKey extends Struct<BatchProcGrpAssocReadmultiKey> {

  @DomainDefinitionAnnotation(main = "BP_GROUP_ID", mandatory = false, base = "BP_GROUP_ID")
  public long groupId = 0L;

  private static final long serialVersionUID = 999795048L;

  public BatchProcGrpAssocReadmultiKey() {

    super();

  }

}
