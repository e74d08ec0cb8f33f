/*
 * Wraps a list of CodeTableItemDetails in dtls. Unlike CodeTableAdminListAllItemsAndDefaultOut, it
 * has no default code or version number.
 */
package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/** 
 * Details for the code boxes
 */
public final class CodeTableAdminListAllItemsOut
  extends
    Struct<CodeTableAdminListAllItemsOut> {

  public CodeTableAdminListAllItemsOut() {
    super();
  };

  /** Code Box details */
  public final ValueList<CodeTableItemDetails> dtls = new ValueList<CodeTableItemDetails>(
  CodeTableItemDetails.class);

  /**
   * Java serialization compares this on read.
   */
  private static final long serialVersionUID = 846879112L;

}
