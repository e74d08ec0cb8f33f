package norvora.util.internal.properties.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * The identity of the property to read.
 *
 */
public final class PropertiesKey extends Struct<PropertiesKey> {

  /**
   * The property identity to uniquely identify it.
   */
  @DomainDefinitionAnnotation(main = "PROP_ID", mandatory = false, base = "PROP_ID")
  public long propertyID = 0;

  /** The serial version unique id. */
  private static final long serialVersionUID = 999795048L;
}
