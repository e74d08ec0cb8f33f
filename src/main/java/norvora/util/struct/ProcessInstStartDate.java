package norvora.util.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * Process instance start date
 *
 */
@SuppressWarnings("all")
public final class ProcessInstStartDate extends Struct<ProcessInstStartDate> {

  // BEGIN FIELDS
  /** Start date. */
  @DomainDefinitionAnnotation(
    main = "LA_DATETIME",
    mandatory = false,
    base = "LA_DATETIME")
  public DateTime startTime = DateTime.kZeroDateTime;

  // END FIELDS

  /** Identifier of the _class file for ProcessInstStartDate validation. */
  private static final long serialVersionUID = -1672866949L;
}
