package norvora.util.internal.properties.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * A property name and value pair.
 *
 */
public final class PropertyNameAndValue extends Struct<PropertyNameAndValue> {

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

  /** The serial version unique id. */
  private static final long serialVersionUID = -552084634L;
}
