package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * A struct which wraps up a single numeric value
 */
public final class LongWrapperStruct extends Struct<LongWrapperStruct> {

  /**
   * Held as a Java int, so values stay within int range.
   */
  @DomainDefinitionAnnotation(main="LONG_TYPE", mandatory=false, base="LONG_TYPE")
  public int value = 0;

  private static final long serialVersionUID = 340908721L;
}
