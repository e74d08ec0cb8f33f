package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/** Details of an administered property, including a description. */

public final class PropertyAndDescriptionDetails extends Struct<PropertyAndDescriptionDetails> {
  /** The property identifier. */

  @DomainDefinitionAnnotation(main = "PROP_ID", mandatory = false, base = "PROP_ID")
  public long propertyID = 0l;
  /** The category of the property. */

  @DomainDefinitionAnnotation(main = "PROP_CATEGORY", mandatory = false, base = "CODETABLE_CODE")
  public String category = "";
  /** The display name of the property. */

  @DomainDefinitionAnnotation(main = "PROP_NAME", mandatory = false, base = "PROP_NAME")
  public String displayName = "";
  /** The value of the property. */

  @DomainDefinitionAnnotation(main = "PROP_VALUE", mandatory = false, base = "PROP_VALUE")
  public String value = "";
  /** The locale of the property description. */

  @DomainDefinitionAnnotation(main = "PROP_LOCALE", mandatory = false, base = "PROP_LOCALE")
  public String locale = "";
  /** The version number. */

  @DomainDefinitionAnnotation(main = "VERSION_NO", mandatory = false, base = "VERSION_NO")
  public int versionNo = 0;
  /** The description of the property. */

  @DomainDefinitionAnnotation(main = "PROP_DESCRIPTION", mandatory = false, base = "PROP_DESCRIPTION")
  public String description = "";
  /** The default value of the property. */

  @DomainDefinitionAnnotation(main = "PROP_VALUE", mandatory = false, base = "PROP_VALUE")
  public String defaultValue = "";
  /** Indicates whether the property is dynamic. */

  @DomainDefinitionAnnotation(main = "PROP_DYNAMIC", mandatory = false, base = "PROP_DYNAMIC")
  public boolean dynamic = false;

  /**
   * Shares the PROP_NAME domain with displayName, so the annotation does not tell the two apart;
   * each must be set on its own.
   */
  @DomainDefinitionAnnotation(main = "PROP_NAME", mandatory = false, base = "PROP_NAME")
  public String name = "";

  private static final long serialVersionUID = 1396371254L;


  /**
   * propertyID and versionNo start at 0, so an unset instance cannot be told from one holding
   * those values. value and defaultValue likewise share PROP_VALUE.
   */
  public PropertyAndDescriptionDetails() {}

}
