/*
 * Carries one function name as the only data field of a struct.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * A struct which wraps up a fidName
 */
public final class FidWrapperStruct extends Struct<FidWrapperStruct> {
  /**
   * Defaults to empty, not null; the annotation marks it optional.
   */
  @DomainDefinitionAnnotation(main="SEC_FID_NAME", mandatory=false, base="SEC_FID_NAME")
  public String fidName = "";
  private static final long serialVersionUID = -1726826593L;
}
