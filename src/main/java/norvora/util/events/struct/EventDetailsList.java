package norvora.util.events.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Structure to represent a list of event details.
 */
public final class EventDetailsList extends Struct<EventDetailsList> {
  /**
   * The event details.
   *
   */
  public final ValueList<EventDetails> dtls = new ValueList<EventDetails>(EventDetails.class);

  /**
   * Keep this ID fixed so existing serialized EventDetailsList values still deserialize.
   */
  private static final long serialVersionUID = 127967409L;
}
