package norvora.util.internal.properties.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * A property name.
 *
 */
public final class PropertyNameDetails extends Struct<PropertyNameDetails> {

  /**
   * A simple property name consisting of alphanumeric characters, e.g.
   * NC_MODULE_INFO.
   */
  @DomainDefinitionAnnotation(main = "PROP_NAME", mandatory = false, base = "PROP_NAME")
  public String name = "";

  /** The serial version unique id. */
  private static final long serialVersionUID = -1726826593L;
}
