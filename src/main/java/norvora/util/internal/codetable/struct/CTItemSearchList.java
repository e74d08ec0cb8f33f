/*
 * Collects CTItemSearch records in one final ValueList, built with the element class.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.type.ValueList;

public final class CTItemSearchList extends
    norvora.util.type.struct.Struct<CTItemSearchList> {

  public final ValueList<CTItemSearch> dtls = new ValueList<CTItemSearch>(
      CTItemSearch.class);

  private static final long serialVersionUID = -276363463;

}
