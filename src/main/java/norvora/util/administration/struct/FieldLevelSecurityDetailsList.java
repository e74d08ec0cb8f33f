package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 *  This is a structure list that holds a list of FieldLevelSecurityDetails
 *  structure.
 */
public final class FieldLevelSecurityDetailsList extends Struct<FieldLevelSecurityDetailsList>{
  /**
   * Details for Field-Level Security records.
   */
  public final ValueList<FieldLevelSecurityDetails> dtls;

  /**
   * dtls is final and set only here, so callers fill it and never replace it.
   */
  public FieldLevelSecurityDetailsList() {
    // The element class is passed as an object since generics are erased at runtime.
    dtls = new ValueList<FieldLevelSecurityDetails>(FieldLevelSecurityDetails.class);
  }

  /**
   * Serialization version; keep it unchanged for compatible layouts.
   */
  private static final long serialVersionUID = -1211715607L;
}
