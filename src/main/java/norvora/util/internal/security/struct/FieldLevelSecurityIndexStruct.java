/*
 * Carries a single operation name as a struct, defaulting to empty.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * A struct which wraps up an operation name
 */
public final class FieldLevelSecurityIndexStruct extends Struct<FieldLevelSecurityIndexStruct> {
  
  /**
   * Uses the operation name as main domain over the function name base domain.
   */
  @DomainDefinitionAnnotation(main="SEC_OPERATION_NAME", mandatory=false, base="SEC_FID_NAME")
  public String operationName = "";
  
  private static final long serialVersionUID = -1726826593L;  
}
