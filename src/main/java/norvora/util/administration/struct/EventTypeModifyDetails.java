package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This structure represents the details of a eventType modify.
 */
public final class EventTypeModifyDetails extends Struct<EventTypeModifyDetails> {

  /**
   * The event class.
   */
  @DomainDefinitionAnnotation(main = "EVENT_CLASS",mandatory=false, base = "EVENT_CLASS")
  public String eventClass = "";

  /**
   * The original event type.
   */
  @DomainDefinitionAnnotation(main = "EVENT_TYPE",mandatory=false, base = "EVENT_TYPE")
  public String originalEventType = "";

  /**
   * The modified event type.
   */
  @DomainDefinitionAnnotation(main = "EVENT_TYPE",mandatory=false, base = "EVENT_TYPE")
  public String modifiedEventType = "";

  /**
   * Only the event type has an original and a modified value; eventClass is given once. All three
   * start empty. Serialization checks this value on read.
   */
  private static final long serialVersionUID = -226424645L;
}
