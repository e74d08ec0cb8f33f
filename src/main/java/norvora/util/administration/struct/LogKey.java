package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * This structure represents the details of a key to a log.
 */
public final class LogKey extends Struct<LogKey> {

  /**
   * The time period start date/time.
   */
  @DomainDefinitionAnnotation(main = "LOGIN_TIMESTAMP", mandatory=false, base ="LOGIN_TIMESTAMP")
  public DateTime startTime = DateTime.kZeroDateTime;

  /**
   * The time period end date/time.
   */
  @DomainDefinitionAnnotation(main = "LOGIN_TIMESTAMP", mandatory=false, base ="LOGIN_TIMESTAMP")
  public DateTime endTime = DateTime.kZeroDateTime;

  /**
   * startTime and endTime start at DateTime.kZeroDateTime rather than null. Serialization compares
   * this value when reading a stream back.
   */
  private static final long serialVersionUID = -710013781L;
}
