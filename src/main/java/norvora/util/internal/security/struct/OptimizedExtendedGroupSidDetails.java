/*
 * Carries just one sid name as a struct, with no field naming the group itself.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Structure holding a sid name of a group
 */
public final class OptimizedExtendedGroupSidDetails extends Struct<OptimizedExtendedGroupSidDetails> {

  /**
   * Defaults to empty and is optional by annotation.
   */
  @DomainDefinitionAnnotation(main="SEC_SID_NAME", mandatory=false, base="SEC_SID_NAME")
  public String sidName = "";

  private static final long serialVersionUID = -1726826593L;
}
