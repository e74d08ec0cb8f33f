/*
 * Groups the settings for one rule set import: a file name and two separate flags, both of which
 * start false.
 */
package norvora.util.internal.rules.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Struct to hold details relating to importing a rule set into the system.
 */
public final class RuleSetImportDetails extends Struct<RuleSetImportDetails> {

  private static final long serialVersionUID = 277962824L;

  @DomainDefinitionAnnotation(main = "RULES_FILENAME", mandatory = false, base = "RULES_FILENAME")
  public String fileName = "";

  /**
   * Starts false, so an import built without setting it leaves this flag off; it is independent of
   * importInd, and neither field reads the other.
   */
  @DomainDefinitionAnnotation(main = "RULES_OVERWRITE", mandatory = false, base = "RULES_OVERWRITE")
  public boolean overwriteInd = false;

  @DomainDefinitionAnnotation(main = "RULES_IMPORT_IND", mandatory = false, base = "RULES_IMPORT_IND")
  public boolean importInd = false;
}
