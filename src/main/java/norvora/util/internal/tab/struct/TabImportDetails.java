/*
 * Collects settings for an import run: server, merge, extract and input directory strings, a
 * component order, a locale list and a validation flag, all optional and blank or false by
 * default.
 */
package norvora.util.internal.tab.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class TabImportDetails extends Struct<TabImportDetails> {

  @DomainDefinitionAnnotation(base = "TAB_STRING", main = "TAB_STRING", mandatory = false)
  public String serverDirectory = "";

  /**
   * The component order and the locale list are each held in one string, not a list, so any
   * separator convention lies outside this class.
   */
  @DomainDefinitionAnnotation(base = "TAB_STRING", main = "TAB_STRING", mandatory = false)
  public String serverComponentOrder = "";

  @DomainDefinitionAnnotation(base = "BOOLEAN_TYPE", main = "BOOLEAN_TYPE", mandatory = false)
  public boolean enableValidations = false;

  @DomainDefinitionAnnotation(base = "TAB_STRING", main = "TAB_STRING", mandatory = false)
  public String mergeDirectory = "";

  @DomainDefinitionAnnotation(base = "TAB_STRING", main = "TAB_STRING", mandatory = false)
  public String extractDirectory = "";

  @DomainDefinitionAnnotation(base = "TAB_STRING", main = "TAB_STRING", mandatory = false)
  public String inputDirectory = "";

  @DomainDefinitionAnnotation(base = "TAB_STRING", main = "TAB_STRING", mandatory = false)
  public String serverLocaleList = "";

  private static final long serialVersionUID = 376098574L;

}
