/*
 * Carries only a group name, the first field of SecurityGroupDtls, without description or version.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Structure representing the primary key in norvora.codetable.SECGROUP
 * codetable
 */
public final class SecurityGroupKey extends Struct<SecurityGroupKey> {

  /**
   * Defaults to empty; optional by annotation.
   */
  @DomainDefinitionAnnotation(main="SEC_GROUP_NAME", mandatory=false, base="SEC_NAME_BASE")
  public String groupName = "";

  private static final long serialVersionUID = -1726826593L;
}
