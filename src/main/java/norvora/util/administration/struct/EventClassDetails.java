package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This structure represents the details of a eventClass.
 */
public final class EventClassDetails extends Struct<EventClassDetails> {

  /**
   * The event class.
   */
  @DomainDefinitionAnnotation(main = "EVENT_CLASS",mandatory=false, base = "EVENT_CLASS")
  public String eventClass = "";

  /**
   * eventClass starts empty, not null. Serialization checks this value when reading a stream back.
   */
  private static final long serialVersionUID = -1726826593L;
}
