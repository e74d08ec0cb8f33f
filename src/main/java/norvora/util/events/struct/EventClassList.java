package norvora.util.events.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Structure to represent a list of event classes
 */
public final class EventClassList extends Struct<EventClassList> {
  /**
   * The event classes.
   *
   */
  public final ValueList<EventClass> dtls = new ValueList<EventClass>(EventClass.class);

  /**
   * Keep this ID fixed so existing serialized EventClassList values still deserialize.
   */
  private static final long serialVersionUID = 1444189291L;
}
