/*
 * Carries an input directory string and a validation flag; both are optional, and a new instance
 * starts with an empty path and validation off.
 */
package norvora.util.internal.tab.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class DuimImportDetails extends Struct<DuimImportDetails> {

  @DomainDefinitionAnnotation(base = "TAB_STRING", main = "TAB_STRING", mandatory = false)
  public String inputDirectory = "";

  @DomainDefinitionAnnotation(base = "BOOLEAN_TYPE", main = "BOOLEAN_TYPE", mandatory = false)
  public boolean validateUim = false;

  private static final long serialVersionUID = 1319290812L;

}
