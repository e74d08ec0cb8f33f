/*
 * Mirrors RuleSetInformationDtls without the definition text, so each field here has a counterpart
 * there with the same name, type and domains.
 */
package norvora.util.internal.rules.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Details of a rule set excluding its definition
 */
public final class RuleSetInformationNoDefinitionDetails extends
    Struct<RuleSetInformationNoDefinitionDetails> {

  /**
   * Shares its value with ExtendedUsersInfoDtls; if instances are serialized, Java compares this
   * number per class, so the match causes no conflict.
   */
  private static final long serialVersionUID = -1891831284L;

  @DomainDefinitionAnnotation(main = "RULES_ID", mandatory = false, base = "RULES_ID")
  public String ruleSetID = "";

  @DomainDefinitionAnnotation(main = "RULES_NAME", mandatory = false, base = "RULES_NAME")
  public String name = "";

  @DomainDefinitionAnnotation(main = "RULES_RULESETTYPE", mandatory = false, base = "CODETABLE_CODE")
  public String type = "";

  @DomainDefinitionAnnotation(main = "VERSION_NO", mandatory = false, base = "VERSION_NO")
  public int versionNo = 0;
}
