package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/** 
 * This struct stores details about the CodeTable name and the associated
 * localized texts of the code table name in a specific locale.
 */
public final class CTDisplayNameDetailsList
  extends
    Struct<CTDisplayNameDetailsList> {

  /**
   * The final dtls field is built per instance with CTDisplayNameDetails as its element class.
   * Fill it rather than reassign it.
   */
  public CTDisplayNameDetailsList() {
    super();
  };

  /** List of CTDisplayNameDetails structs */
  public final ValueList<CTDisplayNameDetails> dtls = new ValueList<CTDisplayNameDetails>(
  CTDisplayNameDetails.class);

  /**
   * Changing this breaks deserialization of previously written instances.
   */
  private static final long serialVersionUID = -1551565927L;

}
