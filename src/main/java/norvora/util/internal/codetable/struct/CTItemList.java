/*
 * Holds a list of CTItem entries in a final ValueList created with the element class.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.type.ValueList;

public final class CTItemList extends
    norvora.util.type.struct.Struct<CTItemList> {

  public final ValueList<CTItem> dtls = new ValueList<CTItem>(CTItem.class);

  private static final long serialVersionUID = -1835007531;

}
