/*
 * Holds the same five fields as SecurityIdentifierDetails, with the same domains, plus a function
 * identifier, in one Struct.
 */
package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class SecurityIdentifierWithFIDDetails extends Struct<SecurityIdentifierWithFIDDetails> {
  
  /**
   * As in the other structs, every field here starts empty or at 0, and none is marked mandatory.
   */
  @DomainDefinitionAnnotation(main = "SEC_SID_ID", mandatory = false, base = "SEC_SID_NAME")
  public String securityIdentifierID = "";
  
  @DomainDefinitionAnnotation(main = "SEC_SID_NAME", mandatory = false, base = "SEC_SID_NAME")
  public String securityIdentifierName = "";
  
  @DomainDefinitionAnnotation(main = "SEC_SID_DESCRIPTION", mandatory = false, base = "SEC_DESCRIPTION_BASE")
  public String description = "";
  
  @DomainDefinitionAnnotation(main = "SEC_SID_TYPE", mandatory = false, base = "SEC_SID_TYPE")
  public String type = "";
  
  @DomainDefinitionAnnotation(main = "VERSION_NO", mandatory = false, base = "VERSION_NO")
  public int versionNo = 0;
  
  /**
   * The function identifier uses main domain SEC_FID_ID on base SEC_FID_NAME, in the same way the
   * SID ID sits on the SID name base.
   */
  @DomainDefinitionAnnotation(main = "SEC_FID_ID", mandatory = false, base = "SEC_FID_NAME")
  public String functionIdentifier = "";
  private static final long serialVersionUID = 1521454682L;
};
