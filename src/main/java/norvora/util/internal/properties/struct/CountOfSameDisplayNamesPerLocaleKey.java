package norvora.util.internal.properties.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * The property display name and the locale which will be used together to
 * search for occurrence counts.
 *
 */
public final class CountOfSameDisplayNamesPerLocaleKey extends Struct<CountOfSameDisplayNamesPerLocaleKey> {

  /**
   * The property display name.
   */
  @DomainDefinitionAnnotation(main = "PROP_NAME", mandatory = false, base = "PROP_NAME")
  public String displayName = "";

  /**
   * The locale identifier, e.g. en-US.
   */
  @DomainDefinitionAnnotation(main = "PROP_LOCALE", mandatory = false, base = "PROP_LOCALE")
  public String locale = "";

  /** The serial version unique id. */
  private static final long serialVersionUID = -552084634L;
}
