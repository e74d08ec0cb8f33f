package norvora.util.internal.rules.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Key that contains the identifier of the sub rule set
 */
public final class ListLinksBySubRuleSetKey extends Struct<ListLinksBySubRuleSetKey> {

  /**
   * This serial UID matches other keys here. Java checks it per class, so the values do not clash.
   */
  private static final long serialVersionUID = -1726826593L;

  @DomainDefinitionAnnotation(main = "RULES_ID", mandatory = false, base = "RULES_ID")
  public String subRuleSetID = "";
}
