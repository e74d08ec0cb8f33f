package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * This class represents a read-write structure object.
 */
public final class CTNameStampDefaultCodeList
  extends
    Struct<CTNameStampDefaultCodeList> {

  /**
   * dtls is final and created per instance. Add CTNameStampDefaultCode items to it instead of
   * replacing it.
   */
  public CTNameStampDefaultCodeList() {
    super();
  };

  /** List of CTNameStampDefaultCode items. */
  public final ValueList<CTNameStampDefaultCode> dtls = new ValueList<CTNameStampDefaultCode>(
  CTNameStampDefaultCode.class);

  /**
   * Keep this stable for serialized compatibility.
   */
  private static final long serialVersionUID = 1865175012L;

}
