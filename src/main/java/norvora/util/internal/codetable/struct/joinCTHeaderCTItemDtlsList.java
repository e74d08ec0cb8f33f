package norvora.util.internal.codetable.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * List of Code table name, time stamp, code table default code, code, and code
 * description details.
 */
public final class joinCTHeaderCTItemDtlsList extends Struct<joinCTHeaderCTItemDtlsList> {

  /**
   * The dtls reference is final. Add or remove entries in place rather than assigning a new list.
   */
  private static final long serialVersionUID = -438564406L;

  /** List */
  public final ValueList<joinCTHeaderCTItemDtls> dtls = new ValueList<joinCTHeaderCTItemDtls>(
      joinCTHeaderCTItemDtls.class);

}
