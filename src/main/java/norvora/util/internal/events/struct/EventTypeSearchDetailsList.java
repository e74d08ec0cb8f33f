/*
 * Struct wrapping a typed list so an event type search can return many event type names as one
 * record.
 */
package norvora.util.internal.events.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * A list of <code>EventTypeSearchDetails</code>objects.
 */
public final class EventTypeSearchDetailsList extends
  Struct<EventTypeSearchDetailsList> {
  /**
   * Changing this breaks deserializing previously serialized instances.
   */
  private static final long serialVersionUID = -1512419013L;

  /** A list of EventTypeSearchDetails objects */
  public final ValueList<EventTypeSearchDetails> dtls = new ValueList<EventTypeSearchDetails>(
    EventTypeSearchDetails.class);
}
