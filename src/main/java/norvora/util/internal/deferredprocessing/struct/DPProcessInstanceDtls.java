package norvora.util.internal.deferredprocessing.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * Represents details of a deferred processing process instance.
 */
public final class DPProcessInstanceDtls extends Struct<DPProcessInstanceDtls> {

  /**
   * instanceID and instDataID are separate longs from different domains (WORKFLOW_PROCESS_INST_ID
   * and DP_INST_DATA_ID), so do not swap them. Unset IDs read 0, and unset times read
   * DateTime.kZeroDateTime.
   */
  private static final long serialVersionUID = 1760792689L;

  /**
   * The instance ID of the process instance.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_INST_ID", mandatory = false, base = "WORKFLOW_PROCESS_INST_ID")
  public long instanceID = 0;

  /**
   * The process name of the process instance.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_NAME", mandatory = false, base = "WORKFLOW_PROCESS_NAME")
  public String processName = "";

  /**
   * The instance data ID of a process instance.
   */
  @DomainDefinitionAnnotation(main = "DP_INST_DATA_ID", mandatory = false, base = "DP_INST_DATA_ID")
  public long instDataID = 0;

  /**
   * The date and time at which a process started.
   */
  @DomainDefinitionAnnotation(main = "LA_DATETIME", mandatory = false, base = "LA_DATETIME")
  public DateTime startTime = DateTime.kZeroDateTime;

  /**
   * The date and time at which a process finished.
   */
  @DomainDefinitionAnnotation(main = "LA_DATETIME", mandatory = false, base = "LA_DATETIME")
  public DateTime finishTime = DateTime.kZeroDateTime;

}
