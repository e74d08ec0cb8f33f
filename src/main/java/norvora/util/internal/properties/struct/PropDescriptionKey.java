package norvora.util.internal.properties.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * The key for a localized property description.
 *
 */
public final class PropDescriptionKey extends Struct<PropDescriptionKey> {

  /**
   * A unique key for the property.
   */
  @DomainDefinitionAnnotation(main = "PROP_ID", mandatory = false, base = "PROP_ID")
  public long propertyID = 0;

  /**
   * The locale identifier, e.g. en-US.
   */
  @DomainDefinitionAnnotation(main = "PROP_LOCALE", mandatory = false, base = "PROP_LOCALE")
  public String localeIdentifier = "";

  /** The serial version unique id. */
  private static final long serialVersionUID = 137040931L;
}
