package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * Search criteria: a process name and a window of invocation times from startDate to endDate. The
 * dates start at DateTime.kZeroDateTime and processName starts empty.
 */
public final class DPErrorInformationSearchKey extends Struct<DPErrorInformationSearchKey> {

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
   * Serialization version; keep it unchanged for compatible layouts.
   */
  private static final long serialVersionUID = 1861746660L;
}
