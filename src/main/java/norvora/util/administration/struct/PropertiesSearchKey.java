package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/** Search criteria for the property search page. */

public final class PropertiesSearchKey 	extends
	Struct<PropertiesSearchKey> {

  /** Name of property. */

  @DomainDefinitionAnnotation(main = "PROP_NAME", mandatory = false, base = "PROP_NAME")
  public String name = "";
  /** Category of property. */

  @DomainDefinitionAnnotation(main = "PROP_CATEGORY", mandatory = false, base = "CODETABLE_CODE")
  public String category = "";
  /** Locale of property. */

  @DomainDefinitionAnnotation(main = "PROP_LOCALE", mandatory = false, base = "PROP_LOCALE")
  public String locale = "";
  /** Description of property. */

  @DomainDefinitionAnnotation(main = "PROP_DESCRIPTION", mandatory = false, base = "PROP_DESCRIPTION")
  public String description = "";

  private static final long serialVersionUID = 986343688L;


  /**
   * Every criterion starts empty. Category uses CODETABLE_CODE as its base while locale uses
   * PROP_LOCALE, unlike the resource structs, whose locale is a code-table code.
   */
  public PropertiesSearchKey() {}

}
