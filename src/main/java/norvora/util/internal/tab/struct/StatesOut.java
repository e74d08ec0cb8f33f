/*
 * Holds two final ItemState lists, menus and navs, so each list object is created once with the
 * instance and never reassigned.
 */
package norvora.util.internal.tab.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class StatesOut extends Struct<StatesOut> {

  public final ValueList<ItemState> menus = new ValueList<ItemState>(
    ItemState.class);

  public final ValueList<ItemState> navs = new ValueList<ItemState>(
    ItemState.class);

  private static final long serialVersionUID = -1654960676L;

}
