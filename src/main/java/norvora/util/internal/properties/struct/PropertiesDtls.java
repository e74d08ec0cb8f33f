package norvora.util.internal.properties.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * The details of a property.
 *
 */
public final class PropertiesDtls extends Struct<PropertiesDtls> {

  /**
   * Each property has a unique identity.
   */
  @DomainDefinitionAnnotation(main = "PROP_ID", mandatory = false, base = "PROP_ID")
  public long propertyID = 0;

  /**
   * The logical category of the property.
   */
  @DomainDefinitionAnnotation(main = "PROP_CATEGORY", mandatory = false, base = "CODETABLE_CODE")
  public String category = "";

  /**
   * A simple property name consisting of alphanumeric characters, e.g.
   * NC_MODULE_INFO.
   */
  @DomainDefinitionAnnotation(main = "PROP_NAME", mandatory = false, base = "PROP_NAME")
  public String name = "";

  /**
   * The value of this property.
   */
  @DomainDefinitionAnnotation(main = "PROP_VALUE", mandatory = false, base = "PROP_VALUE")
  public String value = "";

  /**
   * The type of value of this property.
   */
  @DomainDefinitionAnnotation(main = "PROP_TYPE", mandatory = false, base = "CODETABLE_CODE")
  public String type = "";

  /**
   * The default value of this property.
   */
  @DomainDefinitionAnnotation(main = "PROP_VALUE", mandatory = false, base = "PROP_VALUE")
  public String defaultValue = "";

  /**
   * Indicates whether the property is dynamic.
   */
  @DomainDefinitionAnnotation(main = "PROP_DYNAMIC", mandatory = false, base = "PROP_DYNAMIC")
  public boolean dynamic = false;

  /** The usual version number for concurrency control. */
  @DomainDefinitionAnnotation(main = "VERSION_NO", mandatory = false, base = "VERSION_NO")
  public int versionNo = 0;

  /** The serial version unique id. */
  private static final long serialVersionUID = 2064831604L;
}
