/*
 * Describes one security group: its name, description and version number, all public, optional by
 * annotation and starting empty or zero.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Structure representing the details in the norvora.codetable.SECGROUP
 * codetable
 */
public final class SecurityGroupDtls extends Struct<SecurityGroupDtls> {

  /**
   * Base domain is the name one shared with role names.
   */
  @DomainDefinitionAnnotation(main="SEC_GROUP_NAME", mandatory=false, base="SEC_NAME_BASE")
  public String groupName = "";
  
  @DomainDefinitionAnnotation(main="SEC_GROUP_DESCRIPTION", mandatory=false, base="SEC_DESCRIPTION_BASE")
  public String description = "";
  
  @DomainDefinitionAnnotation(main="VERSION_NO", mandatory=false, base="VERSION_NO")
  public int versionNo = 0;
  
  private static final long serialVersionUID = -1189808913L;
}
