/*
 * Describes one field under an operation, the sid name tied to it and a version number; all four
 * fields are optional by annotation and start empty or zero.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Structure which matches the format of
 * all fields under an operation
 *
 */
public final class FieldLevelSecurityDtls extends Struct<FieldLevelSecurityDtls> {
  
  /**
   * Main domain is the operation name; base domain is the function name's.
   */
  @DomainDefinitionAnnotation(main="SEC_OPERATION_NAME", mandatory=false, base="SEC_FID_NAME")
  public String operationName = "";

  @DomainDefinitionAnnotation(main="SEC_FIELD_NAME", mandatory=false, base="SEC_FIELD_NAME")
  public String fieldName = "";
  
  @DomainDefinitionAnnotation(main="SEC_SID_NAME", mandatory=false, base="SEC_SID_NAME")
  public String sidName = "";
  
  @DomainDefinitionAnnotation(main="VERSION_NO", mandatory=false, base="VERSION_NO")
  public int versionNo = 0;
  
  private static final long serialVersionUID = -1891831284L;  
}
