package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * This structure represents the details of a DPErrorInformation.<p/>
 */
public final class DPErrorInformationDetails extends Struct<DPErrorInformationDetails> {

  /**
   * The ID of the DPErrorInformation.
   */
  @DomainDefinitionAnnotation(main = "DP_INST_DATA_ID", mandatory=false, base = "DP_INST_DATA_ID")
  public long instDataID = 0;

  /**
   * The workflow process name of the DPErrorInformation.
   */

  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_NAME", mandatory=false, base = "WORKFLOW_PROCESS_NAME")
  public String processName = "";

  /**
   * The invocation time of the DPErrorInformation.
   */
  @DomainDefinitionAnnotation(main = "LA_DATETIME",mandatory=false, base = "LA_DATETIME" )
  public DateTime invocationTime = DateTime.kZeroDateTime;

  /**
   * The message status of the DPErrorInformation.
   */

  @DomainDefinitionAnnotation(main = "DP_MESSAGE_STATUS",mandatory=false, base = "DP_MESSAGE_STATUS")
  public String status = "";

  /**
   * The resolved time of the DPErrorInformation.
   */
  @DomainDefinitionAnnotation(main = "LA_DATETIME",mandatory=false, base ="LA_DATETIME")
  public DateTime resolvedTime = DateTime.kZeroDateTime;

  /**
   * invocationTime and resolvedTime start at DateTime.kZeroDateTime rather than null, so an unset
   * time must be tested against that constant. instDataID starts at 0 and the strings start empty.
   * Serialization checks this value on read, so keep it fixed while the fields stay compatible.
   */
  private static final long serialVersionUID = -967341436L;
}
