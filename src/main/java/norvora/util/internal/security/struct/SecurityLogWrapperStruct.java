package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * Struct wrapping a date time from which to retrieve the logs between
 */
public final class SecurityLogWrapperStruct extends Struct<SecurityLogWrapperStruct> {
  /**
   * Defaults to DateTime.kZeroDateTime rather than null when no start time is set.
   */
  @DomainDefinitionAnnotation(main="LA_DATETIME", mandatory=false, base="LA_DATETIME")
  public DateTime dateTimeFrom = DateTime.kZeroDateTime;
  private static final long serialVersionUID = -1672866949L;
}
