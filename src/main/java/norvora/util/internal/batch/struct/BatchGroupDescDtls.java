/*
 * Pairs a long group identifier with a group name string; the identifier starts at zero and the
 * name starts empty.
 */
package norvora.util.internal.batch.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Final, with itself as Struct's type argument; neither domain annotation is marked mandatory.
 */
public final class BatchGroupDescDtls extends Struct<BatchGroupDescDtls> {

  /** Application domain: BP_GROUP_ID */
  @DomainDefinitionAnnotation(main = "BP_GROUP_ID", mandatory = false, base = "BP_GROUP_ID")
  public long groupId = 0L;

  /** Application domain: BP_GROUP_NAME */
  @DomainDefinitionAnnotation(main = "BP_GROUP_NAME", mandatory = false, base = "BP_GROUP_NAME")
  public String groupName = "";

  /** Version Id. */
  private static final long serialVersionUID = 137040931L;

}
