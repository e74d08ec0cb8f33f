package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 *  This is a structure list that holds a list of CodeTableItemDetails
 *  structure.
 */
public final class CodeTableItemDetailsList extends Struct<CodeTableItemDetailsList>{
  /** Details for a code table item */
  public final ValueList<CodeTableItemDetails> dtls;

  /**
   * dtls is final and is assigned only here, so the list exists from construction, is never null
   * and is never swapped.
   */
  public CodeTableItemDetailsList() {
    // The element class is passed explicitly because type arguments are erased at runtime.
    dtls = new ValueList<CodeTableItemDetails>(CodeTableItemDetails.class);
  }

  /**
   * Serialization version; keep it unchanged for compatible layouts.
   */
  private static final long serialVersionUID = 846879112L;
}
