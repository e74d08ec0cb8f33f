package norvora.util.events.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Structure to represent an Event with event details and data.
 */
public final class Event extends Struct<Event> {
  /**
   * Event Data
   *
   */
  @DomainDefinitionAnnotation(main = "EVENT_DATA", mandatory = false, base = "EVENT_DATA")
  public long     primaryEventData = 0;

  /**
   * Event Data
   *
   */
  @DomainDefinitionAnnotation(main = "EVENT_DATA", mandatory = false, base = "EVENT_DATA")
  public long     secondaryEventData = 0;

  /**
   * Event Raised By User
   * The user that raised the event.
   */
  @DomainDefinitionAnnotation(main = "EVENT_RAISED_BY_USER", mandatory = false, base = "EVENT_RAISED_BY_USER")
  public String   raisedByUser = "";

  /**
   * Event class and type.
   */
  public EventKey eventKey = new EventKey();

  /**
   * Fields default to 0, an empty string and a fresh EventKey, so an unset Event holds no null.
   * Keep this ID fixed so existing serialized Events still deserialize.
   */
  private static final long serialVersionUID = 1553623905L;
}
