package norvora.util.internal.deferredprocessing.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Represents details of a deferred processing process definition.
 */
public final class DPProcessDtls extends Struct<DPProcessDtls> {

  /**
   * ticketType uses the INTERMEDIATE_CODETABLE_CODE domain on the CODETABLE_CODE base, not the
   * CT_CODE domain used by the code table structs. All string fields start as empty strings, not
   * null.
   */
  private static final long serialVersionUID = -781234454L;

  /**
   * The name of the process that used the deferred processing.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_NAME", mandatory = false, base = "WORKFLOW_PROCESS_NAME")
  public String processName = "";

  /**
   * The name of the interface that was implemented.
   */
  @DomainDefinitionAnnotation(main = "DP_INTERFACE_NAME", mandatory = false, base = "DP_INTERFACE_NAME")
  public String interfaceName = "";

  /**
   * The method calls from the interface that can be used in the deferred
   * processing.
   */
  @DomainDefinitionAnnotation(main = "DP_METHOD_NAME", mandatory = false, base = "DP_METHOD_NAME")
  public String methodName = "";

  /**
   * The ticket type.
   */
  @DomainDefinitionAnnotation(main = "INTERMEDIATE_CODETABLE_CODE", mandatory = false, base = "CODETABLE_CODE")
  public String ticketType = "";

  /**
   * The detailed text about the deferred processing.
   */
  @DomainDefinitionAnnotation(main = "DP_TICKET_SUBJECT", mandatory = false, base = "DP_TICKET_SUBJECT")
  public String subject = "";

}
