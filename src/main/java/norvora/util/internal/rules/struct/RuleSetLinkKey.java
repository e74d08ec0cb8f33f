package norvora.util.internal.rules.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Key to uniquely identify an entry in the rule set linking table
 */
public final class RuleSetLinkKey extends Struct<RuleSetLinkKey> {

  private static final long serialVersionUID = -552084634L;

  /**
   * The key has both identifiers. RuleSetLinkDtls has the same two fields and the same serial UID.
   */
  @DomainDefinitionAnnotation(main = "RULES_ID", mandatory = false, base = "RULES_ID")
  public String masterRuleSetID = "";

  @DomainDefinitionAnnotation(main = "RULES_ID", mandatory = false, base = "RULES_ID")
  public String subRuleSetID = "";
}
