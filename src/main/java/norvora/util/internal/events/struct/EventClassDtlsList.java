package norvora.util.internal.events.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * A list of <code>EventClassDtls</code>objects.
 */
public final class EventClassDtlsList extends
  Struct<EventClassDtlsList> {
  /**
   * The list field is final, so entries are changed through it and never by reassignment. The
   * element class is passed because the type argument is erased at runtime.
   */
  private static final long serialVersionUID = 1668131129L;

  /** A list of EventClassDtls objects */
  public final ValueList<EventClassDtls> dtls = new ValueList<EventClassDtls>(
    EventClassDtls.class);
}
