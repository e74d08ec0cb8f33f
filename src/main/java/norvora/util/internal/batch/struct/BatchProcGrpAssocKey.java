/*
 * A Struct with the same two fields, defaults and annotations as BatchProcGrpAssocDtls: a group id
 * starting at 0 and an empty process definition name.
 */
package norvora.util.internal.batch.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class BatchProcGrpAssocKey extends Struct<BatchProcGrpAssocKey> {

  @DomainDefinitionAnnotation(main = "BP_GROUP_ID", mandatory = false, base = "BP_GROUP_ID")
  public long groupId = 0L;

  @DomainDefinitionAnnotation(main = "BP_PROC_DEF_NAME", mandatory = false, base = "BP_DEFINITION_NAME")
  public String processDefName = "";

  private static final long serialVersionUID = 137040931L;

  public BatchProcGrpAssocKey() {

    super();

  }

}
