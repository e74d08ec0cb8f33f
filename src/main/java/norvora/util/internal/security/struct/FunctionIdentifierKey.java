package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Structure which matches the format of
 * the key of a security function identifier
 */
public final class FunctionIdentifierKey extends Struct<FunctionIdentifierKey> {
  
  /**
   * The only key field; blank by default, matching fidName in FunctionIdentifierDtls.
   */
  @DomainDefinitionAnnotation(main="SEC_FID_NAME", mandatory=false, base="SEC_FID_NAME")
  public String fidName = "";
  
  private static final long serialVersionUID = -1726826593L;  
}
