package norvora.util.internal.events.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Details of an event type.
 */
public final class EventTypeDtls extends
  Struct<EventTypeDtls> {
  /**
   * The fields and the UID are the same as in EventTypeKey. The details therefore carry nothing
   * beyond the key itself.
   */
  private static final long serialVersionUID = -552084634L;

  /**
   * Name of the Event Type
   */
  @DomainDefinitionAnnotation(
    main = "EVENT_TYPE",
    mandatory = false,
    base = "EVENT_TYPE"
  )
  public String eventType = "";

  /**
   * Name of the Event Class
   */
  @DomainDefinitionAnnotation(
    main = "EVENT_CLASS",
    mandatory = false,
    base = "EVENT_CLASS"
  )
  public String eventClass = "";
}
