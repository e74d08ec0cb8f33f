package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Structure representing a row inside norvora.codetable.SECIDENTIFIER
 * stripped down to its primary key.
 */
public final class SecurityIdentifierKey extends Struct<SecurityIdentifierKey> {

  /**
   * Sole key field, matching sidName in SecurityIdentifierDtls; blank by default.
   */
  @DomainDefinitionAnnotation(main="SEC_SID_NAME", mandatory=false, base="SEC_SID_NAME")
  public String sidName = "";

  private static final long serialVersionUID = -1726826593L;
}
