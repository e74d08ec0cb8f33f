package norvora.util.internal.deferredprocessing.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * Maintains details of the time a process finished.
 */
public final class DPProcessInstFinishTime extends
  Struct<DPProcessInstFinishTime> {

  /**
   * The single finishTime field starts at DateTime.kZeroDateTime, so an unset time reads as that
   * constant, not null.
   */
  private static final long serialVersionUID = -1672866949L;

  /**
   * The date and time that the process finished.
   */
  @DomainDefinitionAnnotation(main = "LA_DATETIME", mandatory = false, base = "LA_DATETIME")
  public DateTime finishTime = DateTime.kZeroDateTime;

}
