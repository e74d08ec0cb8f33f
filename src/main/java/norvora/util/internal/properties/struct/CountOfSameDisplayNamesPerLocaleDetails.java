package norvora.util.internal.properties.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * The number of occurrences found per locale that match a display name.
 *
 */
public final class CountOfSameDisplayNamesPerLocaleDetails extends Struct<CountOfSameDisplayNamesPerLocaleDetails> {

  /**
   * The number of occurrences.
   */
  @DomainDefinitionAnnotation(main = "LONG_TYPE", mandatory = false, base = "LONG_TYPE")
  public int value = 0;

  /** The serial version unique id. */
  private static final long serialVersionUID = 340908721L;
}
