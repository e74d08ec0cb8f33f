package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * Search criteria: process name, a window from startDate to endDate, and message status. This is
 * DPErrorInformationSearchKey with status added. The dates start at DateTime.kZeroDateTime and the
 * strings start empty.
 */
public final class DPErrorInformationSearchByStatusKey extends Struct<DPErrorInformationSearchByStatusKey> {

  /**
   * The workflow process name of the DPErrorInformation.
   */

  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_NAME", mandatory=false, base = "WORKFLOW_PROCESS_NAME")
  public String processName = "";

  /**
   * The start invocation time of the DPErrorInformation.
   */
  @DomainDefinitionAnnotation(main = "LA_DATETIME", mandatory=false, base ="LA_DATETIME")
  public DateTime startDate = DateTime.kZeroDateTime;

 /**
   * The end invocation time of the DPErrorInformation.
   */
  @DomainDefinitionAnnotation(main = "LA_DATETIME", mandatory=false, base ="LA_DATETIME")
  public DateTime endDate = DateTime.kZeroDateTime;

  /**
   * The message status of the DPErrorInformation.
   */

  @DomainDefinitionAnnotation(main = "DP_MESSAGE_STATUS", mandatory=false, base = "DP_MESSAGE_STATUS")
  public String status = "";

  /**
   * Serialization version; keep it unchanged for compatible layouts.
   */
  private static final long serialVersionUID = -2024021581L;
}
