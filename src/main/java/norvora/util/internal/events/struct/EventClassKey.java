package norvora.util.internal.events.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Key of an event class.
 */
public final class EventClassKey extends
  Struct<EventClassKey> {
  /**
   * An event class is keyed by its name alone. It shares its UID with other one-string structs,
   * which is harmless because the ID is checked per class.
   */
  private static final long serialVersionUID = -1726826593L;

  /**
   * The name of the event class
   */
  @DomainDefinitionAnnotation(
    main = "EVENT_CLASS",
    mandatory = false,
    base = "EVENT_CLASS"
  )
  public String eventClass = "";
}
