/*
 * Links one group name to one sid name; field layout and serialization id match
 * SecurityGroupSidKey.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Structure representing sid names associated with a group
 */
public final class SecurityGroupSidDtls extends Struct<SecurityGroupSidDtls> {
  
  /**
   * Both fields start empty and are optional by annotation.
   */
  @DomainDefinitionAnnotation(main="SEC_GROUP_NAME", mandatory=false, base="SEC_NAME_BASE")
  public String groupName = "";
  
  @DomainDefinitionAnnotation(main="SEC_SID_NAME", mandatory=false, base="SEC_SID_NAME")
  public String sidName = "";

  private static final long serialVersionUID = -552084634L;
}
