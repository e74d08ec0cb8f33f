package norvora.util.internal.properties.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * The criteria used to search for properties.
 *
 */
public final class PropertySearchKey extends Struct<PropertySearchKey> {

  /**
   * The logical category of the property.
   */
  @DomainDefinitionAnnotation(main = "PROP_CATEGORY", mandatory = false, base = "CODETABLE_CODE")
  public String category = "";

  /**
   * The fallback locale.
   */
  @DomainDefinitionAnnotation(main = "PROP_LOCALE", mandatory = false, base = "PROP_LOCALE")
  public String fallbackLocale = "";

  /**
   * The property name to search for.
   */
  @DomainDefinitionAnnotation(main = "PROP_NAME", mandatory = false, base = "PROP_NAME")
  public String name = "";

  /**
   * The property description to search for.
   */
  @DomainDefinitionAnnotation(main = "PROP_DESCRIPTION", mandatory = false, base = "PROP_DESCRIPTION")
  public String description = "";

  /**
   * Indicates that the category is not specified.
   */
  @DomainDefinitionAnnotation(main = "BOOLEAN_TYPE", mandatory = false, base = "BOOLEAN_TYPE")
  public boolean categoryUnknownInd = false;

  /**
   * Indicates that the locale is not specified.
   */
  @DomainDefinitionAnnotation(main = "BOOLEAN_TYPE", mandatory = false, base = "BOOLEAN_TYPE")
  public boolean localeUnknownInd = false;

  /**
   * The locale to search against.
   */
  @DomainDefinitionAnnotation(main = "PROP_LOCALE", mandatory = false, base = "PROP_LOCALE")
  public String locale = "";

  /**
   * Indicates that the name is not specified.
   */
  @DomainDefinitionAnnotation(main = "BOOLEAN_TYPE", mandatory = false, base = "BOOLEAN_TYPE")
  public boolean nameUnknownInd = false;

  /**
   * Indicates that the description is not specified.
   */
  @DomainDefinitionAnnotation(main = "BOOLEAN_TYPE", mandatory = false, base = "BOOLEAN_TYPE")
  public boolean descriptionUnknownInd = false;

  /**
   * The user's chosen locale.
   */
  @DomainDefinitionAnnotation(main = "PROP_LOCALE", mandatory = false, base = "PROP_LOCALE")
  public String userLocale = "";

  /** The serial version unique id. */
  private static final long serialVersionUID = -440123031L;
}
