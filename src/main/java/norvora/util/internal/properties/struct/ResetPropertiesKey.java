package norvora.util.internal.properties.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * Used to determine when the properties have been written to.
 *
 */
public final class ResetPropertiesKey extends Struct<ResetPropertiesKey> {

  /**
   * The time of the last write.
   */
  @DomainDefinitionAnnotation(main = "LAST_UPDATED", mandatory = false, base = "LAST_UPDATED")
  public DateTime lastWritten = DateTime.kZeroDateTime;

  /** The serial version unique id. */
  private static final long serialVersionUID = -1672866949L;
}
