/*
 * Carries one group name as a struct's only data field.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * A struct which wraps up a groupName
 */
public final class GroupNameWrapperStruct extends Struct<GroupNameWrapperStruct> {
  /**
   * Shares the name base domain with role names; defaults to empty.
   */
  @DomainDefinitionAnnotation(main="SEC_GROUP_NAME", mandatory=false, base="SEC_NAME_BASE")
  public String groupName = "";
  private static final long serialVersionUID = -1726826593L;
}
