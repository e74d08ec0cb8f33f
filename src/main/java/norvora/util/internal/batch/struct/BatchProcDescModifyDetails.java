/*
 * A Struct carrying a batch type code and a version number; a new instance starts with an empty
 * code and version 0.
 */
package norvora.util.internal.batch.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class BatchProcDescModifyDetails extends Struct<BatchProcDescModifyDetails> {

  /**
   * The main domain BP_BATCH_TYPE sits on the CT_CODE base, the same base that the priority fields
   * in this package use.
   */
  @DomainDefinitionAnnotation(main = "BP_BATCH_TYPE", mandatory = false, base = "CT_CODE")
  public String batchType = "";

  @DomainDefinitionAnnotation(main = "VERSION_NO", mandatory = false, base = "VERSION_NO")
  public int versionNo = 0;

  private static final long serialVersionUID = -1172083502L;

  public BatchProcDescModifyDetails() {

    super();

  }

}
