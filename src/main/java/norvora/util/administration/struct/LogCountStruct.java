package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This structure represents the details of a log count.
 */
public final class LogCountStruct extends Struct<LogCountStruct> {

  /**
   * The log entry count.
   */
  @DomainDefinitionAnnotation(main = "CT_COUNT_FIELD",mandatory=false, base = "CT_COUNT_FIELD")
  public long count = 0;

  /**
   * count is a long starting at 0. Serialization checks this value on read.
   */
  private static final long serialVersionUID = 999795048L;
}
