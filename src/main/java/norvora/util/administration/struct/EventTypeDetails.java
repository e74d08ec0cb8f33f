package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This structure represents the details of a eventType.
 */
public final class EventTypeDetails extends Struct<EventTypeDetails> {

  /**
   * The event type.
   */
  @DomainDefinitionAnnotation(main = "EVENT_TYPE",mandatory=false, base = "EVENT_TYPE")
  public String eventType = "";

  /**
   * The event class.
   */
  @DomainDefinitionAnnotation(main = "EVENT_CLASS",mandatory=false, base = "EVENT_CLASS")
  public String eventClass = "";

  /**
   * eventType and eventClass both start empty, not null. Serialization compares this value when
   * reading a stream back.
   */
  private static final long serialVersionUID = -552084634L;
}
