package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This structure represents the details of a eventClass to be modified.
 */
public final class EventClassModifyDetails extends Struct<EventClassModifyDetails> {

  /**
   * The original event class.
   */
  @DomainDefinitionAnnotation(main = "EVENT_CLASS",mandatory=false, base = "EVENT_CLASS")
  public String originalEventClass = "";

  /**
   * The modified event class.
   */
  @DomainDefinitionAnnotation(main = "EVENT_CLASS",mandatory=false, base = "EVENT_CLASS")
  public String modifiedEventClass = "";

  /**
   * Both fields share the EVENT_CLASS domain, so any value valid as the original is valid as the
   * modified one. Both start empty. Serialization checks this value on read.
   */
  private static final long serialVersionUID = -552084634L;
}
