/*
 * Holds one full rule set record: its ID, definition text, name, type code and version number,
 * with empty-string or zero defaults so a fresh struct has no null field.
 */
package norvora.util.internal.rules.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Details of a rule set
 */
public final class RuleSetInformationDtls extends Struct<RuleSetInformationDtls> {

  private static final long serialVersionUID = -708022157L;

  @DomainDefinitionAnnotation(main = "RULES_ID", mandatory = false, base = "RULES_ID")
  public String ruleSetID = "";

  /**
   * The only field missing from RuleSetInformationNoDefinitionDetails, which otherwise repeats
   * these fields with the same names and domains.
   */
  @DomainDefinitionAnnotation(main = "RULES_DEFINITION", mandatory = false, base = "RULES_DEFINITION")
  public String definition = "";

  @DomainDefinitionAnnotation(main = "RULES_NAME", mandatory = false, base = "RULES_NAME")
  public String name = "";

  @DomainDefinitionAnnotation(main = "RULES_RULESETTYPE", mandatory = false, base = "CODETABLE_CODE")
  public String type = "";

  @DomainDefinitionAnnotation(main = "VERSION_NO", mandatory = false, base = "VERSION_NO")
  public int versionNo = 0;
}
