/*
 * Selects rule sets by type code; its single field has the same name and domains as the type field
 * of RuleSetInformationDtls.
 */
package norvora.util.internal.rules.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Key to read rule set information by type
 */
public final class RuleSetInformationReadByTypeKey extends
    Struct<RuleSetInformationReadByTypeKey> {

  private static final long serialVersionUID = -1726826593L;

  @DomainDefinitionAnnotation(main = "RULES_RULESETTYPE", mandatory = false, base = "CODETABLE_CODE")
  public String type = "";

}
