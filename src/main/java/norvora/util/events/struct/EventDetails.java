package norvora.util.events.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Structure to represent Event details such as class and type.
 */
public final class EventDetails extends Struct<EventDetails> {
  /**
   * Event class
   *
   */
  @DomainDefinitionAnnotation(main = "EVENT_CLASS", mandatory = false, base = "EVENT_CLASS")
  public String eventClass = "";

  /**
   * Event Type
   *
   */
  @DomainDefinitionAnnotation(main = "EVENT_TYPE", mandatory = false, base = "EVENT_TYPE")
  public String eventType = "";

  /**
   * Shares its ID value with EventKey; IDs are checked per class, so this links nothing. Keep it
   * fixed.
   */
  private static final long serialVersionUID = -552084634L;
}
