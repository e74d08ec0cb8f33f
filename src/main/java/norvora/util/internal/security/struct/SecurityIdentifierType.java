package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Structure representing the type of 
 * a row entry inside norvora.codetable.SECIDENTIFIER
 */
public final class SecurityIdentifierType extends Struct<SecurityIdentifierType> {
  
  /**
   * Same domain as sidType in SecurityIdentifierDtls; blank by default, not null.
   */
  @DomainDefinitionAnnotation(main="SEC_SID_TYPE", mandatory=false, base="SEC_SID_TYPE")
  public String sidType = "";
  
  private static final long serialVersionUID = -1726826593L;
}
