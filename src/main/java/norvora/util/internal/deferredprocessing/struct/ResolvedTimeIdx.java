package norvora.util.internal.deferredprocessing.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * Deferred Processing resolved time index record.
 */
public final class ResolvedTimeIdx extends
  Struct<ResolvedTimeIdx> {
  /**
   * The resolved time defaults to DateTime.kZeroDateTime, so an unset record holds the zero
   * date-time and never null. The UID must stay fixed to keep existing serialized forms readable.
   */
  private static final long serialVersionUID = -1672866949L;

  /**
   * Time at which the message was resolved e.g. succeeded, failed, expired
   * etc.
   */
  @DomainDefinitionAnnotation(
    main = "LA_DATETIME",
    mandatory = false,
    base = "LA_DATETIME"
  )
  public DateTime resolvedTime = DateTime.kZeroDateTime;
}
