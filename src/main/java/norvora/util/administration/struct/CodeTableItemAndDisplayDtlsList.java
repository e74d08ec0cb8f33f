package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 *  This is a structure list that holds a list of CodeTableItemAndDisplayDtls
 *  structure.
 */
public final class CodeTableItemAndDisplayDtlsList extends Struct<CodeTableItemAndDisplayDtlsList>{
  /** Details for a code table item */
  public final ValueList<CodeTableItemAndDisplayDtls> dtls;

  /**
   * The list is final and is set only here, so each instance owns one list from construction, and
   * it is never null. Callers add items to it rather than replacing it.
   */
  public CodeTableItemAndDisplayDtlsList() {
    // Type arguments are erased at runtime, so the element class is handed over as an object.
    dtls = new ValueList<CodeTableItemAndDisplayDtls>(CodeTableItemAndDisplayDtls.class);
  }

  /**
   * Serialization version; keep it unchanged for compatible layouts.
   */
  private static final long serialVersionUID = 1952712124L;
}
