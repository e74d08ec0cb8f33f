package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/** Details of an administered property. */

public final class PropertyDetails extends Struct<PropertyDetails> {
  /** The property identifier. */

  @DomainDefinitionAnnotation(main = "PROP_ID", mandatory = false, base = "PROP_ID")
  public long propertyID = 0l;
  /** The category of the property. */

  @DomainDefinitionAnnotation(main = "PROP_CATEGORY", mandatory = false, base = "CODETABLE_CODE")
  public String category = "";
  /** The name of the property. */

  @DomainDefinitionAnnotation(main = "PROP_NAME", mandatory = false, base = "PROP_NAME")
  public String name = "";
  /** The type of the property. */

  @DomainDefinitionAnnotation(main = "PROP_TYPE", mandatory = false, base = "CODETABLE_CODE")
  public String type = "";
  /** The value of the property. */

  @DomainDefinitionAnnotation(main = "PROP_VALUE", mandatory = false, base = "PROP_VALUE")
  public String value = "";
  /** The default value of the property. */

  @DomainDefinitionAnnotation(main = "PROP_VALUE", mandatory = false, base = "PROP_VALUE")
  public String defaultValue = "";
  /** Indicates if the property value changes at runtime. */

  @DomainDefinitionAnnotation(main = "PROP_DYNAMIC", mandatory = false, base = "PROP_DYNAMIC")
  public boolean dynamic = false;
  /** The version number of this object. */

  @DomainDefinitionAnnotation(main = "VERSION_NO", mandatory = false, base = "VERSION_NO")
  public int versionNo = 0;

  /**
   * Changing this value stops Java serialization from reading instances written with the old one.
   */
  private static final long serialVersionUID = 2064831604L;


  /**
   * Holds no locale, description or display name, unlike PropertyAndDescriptionDetails; it adds
   * type, whose base is CODETABLE_CODE. Numeric fields start at 0, Strings empty and dynamic
   * false.
   */
  public PropertyDetails() {}

}
