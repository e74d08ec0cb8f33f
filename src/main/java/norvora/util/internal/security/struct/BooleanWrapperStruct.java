/*
 * Carries a single boolean, false by default, so one flag can be held in a struct.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Wraps a boolean in a struct.
 */
public final class BooleanWrapperStruct extends Struct<BooleanWrapperStruct> {

  private static final long serialVersionUID = -1970960280L;

  @DomainDefinitionAnnotation(main = "BOOLEAN_TYPE", mandatory = false, base = "BOOLEAN_TYPE")
  public boolean value = false;
}
