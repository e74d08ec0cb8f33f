package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * This class represents a read-write structure object.
 */
public final class CTNameDisplayNameDetailsList
  extends
    Struct<CTNameDisplayNameDetailsList> {

  /**
   * dtls is final and created per instance with CTNameDisplayNameDetails as its element class.
   */
  public CTNameDisplayNameDetailsList() {
    super();
  };

  /** List of element of type CTNameDisplayNameDetails */
  public final ValueList<CTNameDisplayNameDetails> dtls = new ValueList<CTNameDisplayNameDetails>(
  CTNameDisplayNameDetails.class);

  /**
   * Keep this fixed so existing serialized lists still deserialize.
   */
  private static final long serialVersionUID = 415129856L;

}
