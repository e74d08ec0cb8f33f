package norvora.util.internal.properties.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * The key used to select properties by locale and category.
 *
 */
public final class PropertyLocaleKey extends Struct<PropertyLocaleKey> {

  /**
   * The locale of the end user.
   */
  @DomainDefinitionAnnotation(main = "PROP_LOCALE", mandatory = false, base = "PROP_LOCALE")
  public String locale = "";

  /**
   * The logical category of the property.
   */
  @DomainDefinitionAnnotation(main = "PROP_CATEGORY", mandatory = false, base = "CODETABLE_CODE")
  public String category = "";

  /**
   * Indicates that the locale is not specified.
   */
  @DomainDefinitionAnnotation(main = "BOOLEAN_TYPE", mandatory = false, base = "BOOLEAN_TYPE")
  public boolean localeUnknownInd = false;

  /**
   * Indicates that the category is not specified.
   */
  @DomainDefinitionAnnotation(main = "BOOLEAN_TYPE", mandatory = false, base = "BOOLEAN_TYPE")
  public boolean categoryUnknownInd = false;

  /** The serial version unique id. */
  private static final long serialVersionUID = -439614282L;
}
