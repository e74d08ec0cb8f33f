package norvora.util.internal.properties.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * The property name of which properties are searched for.
 *
 */
public final class CountOccurrencesOfNameKey extends Struct<CountOccurrencesOfNameKey> {

  /**
   * A simple property name consisting of alphanumeric characters, e.g. NC_MODULE_INFO.
   */
  @DomainDefinitionAnnotation(main = "PROP_NAME", mandatory = false, base = "PROP_NAME")
  public String name = "";

  /** The serial version unique id. */
  private static final long serialVersionUID = -1726826593L;
}
