/*
 * Describes one role by name and version number only, with no description field unlike the group
 * and sid records.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Structure which represents all the details that 
 * norvora.codetable.SECROLE codetable contains
 */
public final class SecurityRoleDtls extends Struct<SecurityRoleDtls> {

  @DomainDefinitionAnnotation(main="SEC_ROLE_NAME", mandatory=false, base="SEC_NAME_BASE")
  public String roleName = "";
  
  /**
   * Starts at zero until set.
   */
  @DomainDefinitionAnnotation(main="VERSION_NO", mandatory=false, base="VERSION_NO")
  public int versionNo = 0;

  private static final long serialVersionUID = -1172083502L;
}
