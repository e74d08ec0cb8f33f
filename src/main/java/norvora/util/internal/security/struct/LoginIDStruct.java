/*
 * Carries one login ID as a struct, starting as an empty string.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Structure representing a login ID.
 */
public final class LoginIDStruct extends Struct<LoginIDStruct> {
  
  /**
   * Marked not mandatory in its domain annotation.
   */
  @DomainDefinitionAnnotation(main="SEC_LOGINID", mandatory=false, base="SEC_LOGINID")
  public String loginID = "";
  
  private static final long serialVersionUID = -1726826593L;
}
