/*
 * Describes one link between two rule sets as a master ID and a sub ID, both in the RULES_ID
 * domain that ruleSetID uses in RuleSetInformationDtls.
 */
package norvora.util.internal.rules.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Details of a rule set link
 */
public final class RuleSetLinkDtls extends Struct<RuleSetLinkDtls> {

  private static final long serialVersionUID = -552084634L;

  @DomainDefinitionAnnotation(main = "RULES_ID", mandatory = false, base = "RULES_ID")
  public String masterRuleSetID = "";

  @DomainDefinitionAnnotation(main = "RULES_ID", mandatory = false, base = "RULES_ID")
  public String subRuleSetID = "";
}
