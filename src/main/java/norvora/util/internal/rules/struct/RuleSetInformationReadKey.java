package norvora.util.internal.rules.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Key to uniquely identify an entry in the rule set table
 */
public final class RuleSetInformationReadKey extends
    Struct<RuleSetInformationReadKey> {

  private static final long serialVersionUID = -1726826593L;

  /**
   * Same single field and domain as RuleSetInformationKey, kept as a separate class.
   */
  @DomainDefinitionAnnotation(main = "RULES_ID", mandatory = false, base = "RULES_ID")
  public String ruleSetID = "";

}
