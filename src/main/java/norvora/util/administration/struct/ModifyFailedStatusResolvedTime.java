package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * New resolvedTime and status, carried together for one DPErrorInformation record. resolvedTime
 * starts at DateTime.kZeroDateTime and status starts empty.
 */
public final class ModifyFailedStatusResolvedTime extends Struct<ModifyFailedStatusResolvedTime> {

  /**
   * The modified resolved time of the DPErrorInformation.
   */
  @DomainDefinitionAnnotation(main = "LA_DATETIME",mandatory=false, base = "LA_DATETIME")
  public DateTime resolvedTime = DateTime.kZeroDateTime;

  /**
   * The modified message status of the DPErrorInformation.
   */

  @DomainDefinitionAnnotation(main = "DP_MESSAGE_STATUS",mandatory=false, base =  "DP_MESSAGE_STATUS")
  public String status = "";

  /**
   * Serialization version; keep it unchanged for compatible layouts.
   */
  private static final long serialVersionUID = -552116734L;
}
