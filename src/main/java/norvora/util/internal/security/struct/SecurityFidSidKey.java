/*
 * Pairs a sid name with a function name; fields, annotations and serialization id match
 * SecurityFidSidDtls, so the two have the same shape.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Structure representing a fid and sid name combination
 */
public final class SecurityFidSidKey extends Struct<SecurityFidSidKey> {
  
  /**
   * Empty until set.
   */
  @DomainDefinitionAnnotation(main="SEC_SID_NAME", mandatory=false, base="SEC_SID_NAME")
  public String sidName = "";
  
  @DomainDefinitionAnnotation(main="SEC_FID_NAME", mandatory=false, base="SEC_FID_NAME")
  public String fidName = "";
  
  private static final long serialVersionUID = -552084634L;

}
