package norvora.util.internal.deferredprocessing.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * Represents details of a deferred processing record.
 */
public final class DPTicketDescriptor extends Struct<DPTicketDescriptor> {

  /**
   * A String field has the same name as the class, DPTicketDescriptor. Java permits this, and
   * access such as d.DPTicketDescriptor is unambiguous. That field and processName both use the
   * WORKFLOW_PROCESS_NAME domain, so set each one by name. creationTS starts at
   * DateTime.kZeroDateTime.
   */
  private static final long serialVersionUID = 1141633314L;

  /**
   * The unique ID for a ticket.
   */
  @DomainDefinitionAnnotation(main = "DP_TICKET_ID", mandatory = false, base = "DP_TICKET_ID")
  public long ticketID = 0;

  /**
   * The deferred processing unique instance data ID.
   */
  @DomainDefinitionAnnotation(main = "DP_INST_DATA_ID", mandatory = false, base = "DP_INST_DATA_ID")
  public long instDataID = 0;

  /**
   * The method call on a particular interface.
   */
  @DomainDefinitionAnnotation(main = "DP_METHOD_NAME", mandatory = false, base = "DP_METHOD_NAME")
  public String methodName = "";

  /**
   * The name of the interface that was implemented.
   */
  @DomainDefinitionAnnotation(main = "DP_INTERFACE_NAME", mandatory = false, base = "DP_INTERFACE_NAME")
  public String interfaceName = "";

  /**
   * The ticket type.
   */
  @DomainDefinitionAnnotation(main = "INTERMEDIATE_CODETABLE_CODE", mandatory = false, base = "CODETABLE_CODE")
  public String ticketType = "";

  /**
   * The name of a ticket
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_NAME", mandatory = false, base = "WORKFLOW_PROCESS_NAME")
  public String DPTicketDescriptor = "";

  /**
   * The name of the block process.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_NAME", mandatory = false, base = "WORKFLOW_PROCESS_NAME")
  public String processName = "";

  /**
   * The date and time that the deferred processing transaction was first
   * invoked.
   */
  @DomainDefinitionAnnotation(main = "LA_DATETIME", mandatory = false, base = "LA_DATETIME")
  public DateTime creationTS = DateTime.kZeroDateTime;

}
