package norvora.util.internal.properties.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * The number of occurrences found that match a property name.
 *
 */
public final class CountOccurrencesOfNameDetails extends Struct<CountOccurrencesOfNameDetails> {

  /**
   * The number of occurrences.
   */
  @DomainDefinitionAnnotation(main = "LONG_TYPE", mandatory = false, base = "LONG_TYPE")
  public int value = 0;

  /** The serial version unique id. */
  private static final long serialVersionUID = 340908721L;
}
