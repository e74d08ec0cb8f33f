package norvora.util.internal.deferredprocessing.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * Represents details of a deferred processing error, its resolution and the
 * process in which it occurred.
 */
public final class DPErrorInformationDtls extends
  Struct<DPErrorInformationDtls> {

  /**
   * overFlowInd is a plain boolean, so it reads false until set. DPErrorInformationOverflowDtls
   * has the same instDataID field and an exceptionDesc under the DP_EXCEPTION_DESC_OVERFLOW
   * domain. instDataID starts at 0, and both times start at DateTime.kZeroDateTime, not null.
   */
  private static final long serialVersionUID = 386312680L;

  /**
   * The deferred processing unique instance data ID.
   */
  @DomainDefinitionAnnotation(main = "DP_INST_DATA_ID", mandatory = false, base = "DP_INST_DATA_ID")
  public long instDataID = 0;

  /**
   * The description of the deferred processing.
   */
  @DomainDefinitionAnnotation(main = "DP_EXCEPTION_DESC", mandatory = false, base = "DP_EXCEPTION_DESC")
  public String exceptionDesc = "";

  /**
   * Overflow indicator for the exception description.
   */
  @DomainDefinitionAnnotation(main = "BOOLEAN_TYPE", mandatory = false, base = "BOOLEAN_TYPE")
  public boolean overFlowInd;

  /**
   * The name of the process that was running when the deferred processing error
   * occurred.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_NAME", mandatory = false, base = "WORKFLOW_PROCESS_NAME")
  public String processName = "";

  /**
   * The date and time that the deferred processing transaction was first
   * invoked.
   */
  @DomainDefinitionAnnotation(main = "LA_DATETIME", mandatory = false, base = "LA_DATETIME")
  public DateTime invocationTime = DateTime.kZeroDateTime;

  /**
   * The date and time that the error information record was resolved.
   */
  @DomainDefinitionAnnotation(main = "LA_DATETIME", mandatory = false, base = "LA_DATETIME")
  public DateTime resolvedTime = DateTime.kZeroDateTime;

  /**
   * The status of the deferred processing transaction.
   */
  @DomainDefinitionAnnotation(main = "DP_MESSAGE_STATUS", mandatory = false, base = "DP_MESSAGE_STATUS")
  public String status = "";

}
