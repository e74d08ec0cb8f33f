/*
 * A Struct with a definition name and its display name, a locale identifier, a priority, a request
 * id, a requested time and a username. The name field is called batchProcessDefinition, while
 * BatchProcRequestDtls uses processDefName for the same BP_PROC_DEF_NAME domain. Every field
 * defaults to a non-null value: empty strings, 0L, or DateTime.kZeroDateTime.
 */
package norvora.util.internal.batch.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

public final class BatchProcessRequestDetails extends Struct<BatchProcessRequestDetails> {

  @DomainDefinitionAnnotation(main = "BP_PROC_DEF_NAME", mandatory = false, base = "BP_DEFINITION_NAME")
  public String batchProcessDefinition = "";

  @DomainDefinitionAnnotation(main = "BP_PROC_LONG_NAME", mandatory = false, base = "BP_PROC_LONG_NAME_L10N")
  public String batchProcessDefDisplayName = "";

  @DomainDefinitionAnnotation(main = "BP_LOCALE_IDENTIFIER", mandatory = false, base = "LOCALE_ID")
  public String localeIdentifier = "";

  @DomainDefinitionAnnotation(main = "BP_PRIORITY", mandatory = false, base = "CT_CODE")
  public String priority = "";

  @DomainDefinitionAnnotation(main = "BP_PROCESS_REQ_ID", mandatory = false, base = "BP_PROCESS_REQ_ID")
  public long processRequestId = 0L;

  @DomainDefinitionAnnotation(main = "LA_DATETIME", mandatory = false, base = "LA_DATETIME")
  public DateTime timeRequested = DateTime.kZeroDateTime;

  @DomainDefinitionAnnotation(main = "SEC_USERNAME", mandatory = false, base = "SEC_USERNAME")
  public String username = "";

  /**
   * Changing this value makes instances serialized earlier fail to deserialize.
   */
  private static final long serialVersionUID = 1696757722L;

  public BatchProcessRequestDetails() {

    super();

  }

}
