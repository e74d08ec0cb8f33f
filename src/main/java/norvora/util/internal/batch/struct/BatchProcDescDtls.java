/*
 * Describes one process definition by its name, long name, description, batch type code and an
 * integer version number.
 */
package norvora.util.internal.batch.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * The strings start empty, versionNo starts at zero, and none is mandatory. batchType is based on
 * CT_CODE and processLongName on BP_PROC_LONG_NAME_L10N, matching the display fields of
 * BatchProcDefDetails.
 */
public final class BatchProcDescDtls extends Struct<BatchProcDescDtls> {

  /** Application domain: BP_PROC_DEF_NAME */
  @DomainDefinitionAnnotation(main = "BP_PROC_DEF_NAME", mandatory = false, base = "BP_DEFINITION_NAME")
  public String processDefName = "";

  /** Application domain: BP_PROC_LONG_NAME */
  @DomainDefinitionAnnotation(main = "BP_PROC_LONG_NAME", mandatory = false, base = "BP_PROC_LONG_NAME_L10N")
  public String processLongName = "";

  /** Application domain: BP_PROC_DESC */
  @DomainDefinitionAnnotation(main = "BP_PROC_DESC", mandatory = false, base = "BP_DESCRIPTION")
  public String description = "";

  /** Application domain: BP_BATCH_TYPE */
  @DomainDefinitionAnnotation(main = "BP_BATCH_TYPE", mandatory = false, base = "CT_CODE")
  public String batchType = "";

  /** Application domain: VERSION_NO */
  @DomainDefinitionAnnotation(main = "VERSION_NO", mandatory = false, base = "VERSION_NO")
  public int versionNo = 0;

  /** Version Id. */
  private static final long serialVersionUID = -708022157L;

}
