package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Structure which matches the format of
 * sid names associated with fid names
 */
public final class SecurityFidSidDtls extends Struct<SecurityFidSidDtls> {
  
  /**
   * Same two fields as SecurityFidSidKey, so one can fill the other field by field.
   */
  @DomainDefinitionAnnotation(main="SEC_SID_NAME", mandatory=false, base="SEC_SID_NAME")
  public String sidName = "";
  
  @DomainDefinitionAnnotation(main="SEC_FID_NAME", mandatory=false, base="SEC_FID_NAME")
  public String fidName = "";  
  
  private static final long serialVersionUID = -552084634L;  
}
