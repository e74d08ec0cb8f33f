/*
 * Gathers display data for one process definition in five strings: its name, a display name, a
 * description, a batch type code and a locale identifier. All start empty.
 */
package norvora.util.internal.batch.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Its field names differ from BatchProcDescDtls but the domains match: batchProcessDefDisplayName
 * uses BP_PROC_LONG_NAME over the BP_PROC_LONG_NAME_L10N base, and batchType is based on CT_CODE.
 * It adds localeIdentifier and has no versionNo.
 */
public final class BatchProcDefDetails extends Struct<BatchProcDefDetails> {

  /** Application domain: BP_PROC_DEF_NAME */
  @DomainDefinitionAnnotation(main = "BP_PROC_DEF_NAME", mandatory = false, base = "BP_DEFINITION_NAME")
  public String batchProcessDefinition = "";

  /** Application domain: BP_PROC_LONG_NAME */
  @DomainDefinitionAnnotation(main = "BP_PROC_LONG_NAME", mandatory = false, base = "BP_PROC_LONG_NAME_L10N")
  public String batchProcessDefDisplayName = "";

  /** Application domain: BP_PROC_DESC */
  @DomainDefinitionAnnotation(main = "BP_PROC_DESC", mandatory = false, base = "BP_DESCRIPTION")
  public String batchProcessDefDescription = "";

  /** Application domain: BP_BATCH_TYPE */
  @DomainDefinitionAnnotation(main = "BP_BATCH_TYPE", mandatory = false, base = "CT_CODE")
  public String batchType = "";

  /** Application domain: BP_LOCALE_IDENTIFIER */
  @DomainDefinitionAnnotation(main = "BP_LOCALE_IDENTIFIER", mandatory = false, base = "LOCALE_ID")
  public String localeIdentifier = "";

  /** Version Id. */
  private static final long serialVersionUID = -781234454L;

}
