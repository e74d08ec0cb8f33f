package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 *  This is a structure list that holds a list of EventClassDetails
 *  structure.
 */
public final class EventClassDetailsList extends Struct<EventClassDetailsList>{

  /**
   * The details of an EventClass.
   */
  public final ValueList<EventClassDetails> dtls;

  /**
   * dtls is final and set only here, so it is never null and never replaced.
   */
  public EventClassDetailsList() {
    // The element class is passed as an object because generics are erased at runtime.
    dtls = new ValueList<EventClassDetails>(EventClassDetails.class);
  }

  /**
   * Serialization version; keep it unchanged for compatible layouts.
   */
  private static final long serialVersionUID = -429372858L;
}
