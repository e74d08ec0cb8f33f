/*
 * Pairs a sid name with its description and a version number, without the sid type kept by
 * SecurityIdentifierDtls; all start empty or zero.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Structure representing data in norvora.codetable.SECIDENTIFIER codetable
 */
public final class SIDNameDescriptionStruct extends Struct<SIDNameDescriptionStruct> {
  
  @DomainDefinitionAnnotation(main="SEC_SID_NAME", mandatory=false, base="SEC_SID_NAME")
  public String sidName = "";
  
  @DomainDefinitionAnnotation(main="SEC_SID_DESCRIPTION", mandatory=false, base="SEC_DESCRIPTION_BASE")
  public String description = "";
  
  /**
   * Starts at zero, as in the other records carrying a version.
   */
  @DomainDefinitionAnnotation(main="VERSION_NO", mandatory=false, base="VERSION_NO")
  public int versionNo = 0;
  
  private static final long serialVersionUID = -1189808913L;
}
