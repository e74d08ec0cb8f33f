package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/** Details of an administered property translation. */

public final class PropertyDescriptionDetails  extends Struct<PropertyDescriptionDetails> {
  /** The propertyID of the property with the associated description. */

  @DomainDefinitionAnnotation(main = "PROP_ID", mandatory = false, base = "PROP_ID")
  public long propertyID = 0l;
  /** The locale of the associated property description. */

  @DomainDefinitionAnnotation(main = "PROP_LOCALE", mandatory = false, base = "PROP_LOCALE")
  public String locale = "";
  /** The display name of the property */

  @DomainDefinitionAnnotation(main = "PROP_NAME", mandatory = false, base = "PROP_NAME")
  public String displayName = "";
  /** The description of the property. */

  @DomainDefinitionAnnotation(main = "PROP_DESCRIPTION", mandatory = false, base = "PROP_DESCRIPTION")
  public String description = "";
  /** The version number of this object. */

  @DomainDefinitionAnnotation(main = "VERSION_NO", mandatory = false, base = "VERSION_NO")
  public int versionNo = 0;
  /** The category of the property. */

  @DomainDefinitionAnnotation(main = "PROP_CATEGORY", mandatory = false, base = "CODETABLE_CODE")
  public String category = "";
  /** The value of the property. */

  @DomainDefinitionAnnotation(main = "PROP_VALUE", mandatory = false, base = "PROP_VALUE")
  public String value = "";
  /** The default value of the property. */

  @DomainDefinitionAnnotation(main = "PROP_VALUE", mandatory = false, base = "PROP_VALUE")
  public String defaultValue = "";

  /**
   * Same PROP_NAME domain as displayName; the two are separate fields and setting one leaves the
   * other unchanged.
   */
  @DomainDefinitionAnnotation(main = "PROP_NAME", mandatory = false, base = "PROP_NAME")
  public String name = "";

  /**
   * Holds the same fields as PropertyAndDescriptionDetails, declared in a different order.
   */
  @DomainDefinitionAnnotation(main = "PROP_DYNAMIC", mandatory = false, base = "PROP_DYNAMIC")
  public boolean dynamic = false;

  private static final long serialVersionUID = -950345508L;


  /**
   * Leaves every String empty, propertyID and versionNo at 0 and dynamic false.
   */
  public PropertyDescriptionDetails() {}

}
