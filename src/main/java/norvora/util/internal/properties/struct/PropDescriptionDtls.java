package norvora.util.internal.properties.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Localized name and description of a property for a given locale. Used to
 * return the localized variations of a property so that calling code can
 * pick the best locale match.
 *
 */
public final class PropDescriptionDtls extends Struct<PropDescriptionDtls> {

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

  /**
   * The localized name.
   */
  @DomainDefinitionAnnotation(main = "PROP_NAME", mandatory = false, base = "PROP_NAME")
  public String displayName = "";

  /**
   * The localized description.
   */
  @DomainDefinitionAnnotation(main = "PROP_DESCRIPTION", mandatory = false, base = "PROP_DESCRIPTION")
  public String description = "";

  /** The usual version number for concurrency control. */
  @DomainDefinitionAnnotation(main = "VERSION_NO", mandatory = false, base = "VERSION_NO")
  public int versionNo = 0;

  /** The serial version unique id. */
  private static final long serialVersionUID = 218730967L;
}
