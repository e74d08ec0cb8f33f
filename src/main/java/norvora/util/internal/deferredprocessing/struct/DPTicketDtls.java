package norvora.util.internal.deferredprocessing.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * Represents details of a deferred processing record.
 */
public final class DPTicketDtls extends Struct<DPTicketDtls> {

  /**
   * status, resolutionCode and ticketType all use the INTERMEDIATE_CODETABLE_CODE domain on the
   * CODETABLE_CODE base. creationTS and closureTS both use LA_DATETIME and start at
   * DateTime.kZeroDateTime, so an unset closureTS reads as that constant, not null. ticketID,
   * instDataID and processInstID are distinct longs that each start at 0.
   */
  private static final long serialVersionUID = -1230982968L;

  /**
   * The unique identifier for the deferred processing transaction.
   */
  @DomainDefinitionAnnotation(main = "DP_TICKET_ID", mandatory = false, base = "DP_TICKET_ID")
  public long ticketID = 0;

  /**
   * The subject for the deferred processing transaction.
   */
  @DomainDefinitionAnnotation(main = "DP_TICKET_SUBJECT", mandatory = false, base = "DP_TICKET_SUBJECT")
  public String subject = "";

  /**
   * The deferred processing unique instance data ID.
   */
  @DomainDefinitionAnnotation(main = "DP_INST_DATA_ID", mandatory = false, base = "DP_INST_DATA_ID")
  public long instDataID = 0;

  /**
   * The process name of the process instance.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_NAME", mandatory = false, base = "WORKFLOW_PROCESS_NAME")
  public String processName = "";

  /**
   * The Process Instance ID of the process instance.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_INST_ID", mandatory = false, base = "WORKFLOW_PROCESS_INST_ID")
  public long processInstID = 0;

  /**
   * The name of the interface that was implemented.
   */
  @DomainDefinitionAnnotation(main = "DP_INTERFACE_NAME", mandatory = false, base = "DP_INTERFACE_NAME")
  public String interfaceName = "";

  /**
   * The deferred processing method that was being executed in the deferred
   * processing.
   */
  @DomainDefinitionAnnotation(main = "DP_METHOD_NAME", mandatory = false, base = "DP_METHOD_NAME")
  public String methodName = "";

  /**
   * The date and time that the deferred processing transaction was first
   * invoked.
   */
  @DomainDefinitionAnnotation(main = "LA_DATETIME", mandatory = false, base = "LA_DATETIME")
  public DateTime creationTS = DateTime.kZeroDateTime;

  /**
   * The date and time that the deferred processing was completed.
   */
  @DomainDefinitionAnnotation(main = "LA_DATETIME", mandatory = false, base = "LA_DATETIME")
  public DateTime closureTS = DateTime.kZeroDateTime;

  /**
   * The status of the deferred processing transaction.
   */
  @DomainDefinitionAnnotation(main = "INTERMEDIATE_CODETABLE_CODE", mandatory = false, base = "CODETABLE_CODE")
  public String status = "";

  /**
   * The resolution that was applied to the incomplete deferred processing
   * transaction.
   */
  @DomainDefinitionAnnotation(main = "INTERMEDIATE_CODETABLE_CODE", mandatory = false, base = "CODETABLE_CODE")
  public String resolutionCode = "";

  /**
   * The type of incomplete deferred processing.
   */
  @DomainDefinitionAnnotation(main = "INTERMEDIATE_CODETABLE_CODE", mandatory = false, base = "CODETABLE_CODE")
  public String ticketType = "";

}
