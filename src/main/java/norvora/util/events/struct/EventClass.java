/*
 * Carries a single event class name as a Struct; the name is an empty string until a value is set.
 */
package norvora.util.events.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Structure to represent an Event class.
 *
 */
public final class EventClass extends Struct<EventClass> {
  /**
   * Event Class
   *
   */
  @DomainDefinitionAnnotation(main = "EVENT_CLASS", mandatory = false, base = "EVENT_CLASS")
  public String eventClass = "";

  private static final long serialVersionUID = -1726826593L;
}
