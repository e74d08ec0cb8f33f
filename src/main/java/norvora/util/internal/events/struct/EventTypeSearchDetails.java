package norvora.util.internal.events.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Event type returned by an event type search.
 */
public final class EventTypeSearchDetails extends
  Struct<EventTypeSearchDetails> {
  /**
   * A search result carries only the type name and not its event class. Names repeated across
   * classes cannot be told apart here.
   */
  private static final long serialVersionUID = -1726826593L;

  /**
   * The name of the event type
   */
  @DomainDefinitionAnnotation(
    main = "EVENT_TYPE",
    mandatory = false,
    base = "EVENT_TYPE"
  )
  public String eventType = "";
}
