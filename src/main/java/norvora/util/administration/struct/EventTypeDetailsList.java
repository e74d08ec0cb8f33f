package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 *  This is a structure list that holds a list of EventTypeDetails
 *  structure.
 */
public final class EventTypeDetailsList extends Struct<EventTypeDetailsList>{
  /**
   * The details of an EventType.
   */
  public final ValueList<EventTypeDetails> dtls;

  /**
   * dtls is final and assigned once here, so it always exists.
   */
  public EventTypeDetailsList() {
    // The element class is passed explicitly because type arguments are erased at runtime.
    dtls = new ValueList<EventTypeDetails>(EventTypeDetails.class);
  }

  /**
   * Serialization version; keep it unchanged for compatible layouts.
   */
  private static final long serialVersionUID = -674072739L;
}
