package norvora.util.internal.events.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Key of an event type.
 */
public final class EventTypeKey extends
  Struct<EventTypeKey> {
  /**
   * The key is the type name together with its class name. The same eventType under two different
   * classes gives two distinct keys.
   */
  private static final long serialVersionUID = -552084634L;

  /**
   * The name of the event type
   */
  @DomainDefinitionAnnotation(
    main = "EVENT_TYPE",
    mandatory = false,
    base = "EVENT_TYPE"
  )
  public String eventType = "";

  /**
   * The name of the event class that holds the event type
   */
  @DomainDefinitionAnnotation(
    main = "EVENT_CLASS",
    mandatory = false,
    base = "EVENT_CLASS"
  )
  public String eventClass = "";
}
