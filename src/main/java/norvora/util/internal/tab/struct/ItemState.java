/*
 * Pairs an item id string with two booleans, visible and enabled, that share one domain; a fresh
 * record holds an empty id and both flags false, and StatesOut lists these records.
 */
package norvora.util.internal.tab.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class ItemState extends Struct<ItemState> {

  @DomainDefinitionAnnotation(base = "ITEM_ID", main = "ITEM_ID", mandatory = false)
  public String itemId = "";

  @DomainDefinitionAnnotation(base = "ITEM_STATE", main = "ITEM_STATE", mandatory = false)
  public boolean visible = false;

  @DomainDefinitionAnnotation(base = "ITEM_STATE", main = "ITEM_STATE", mandatory = false)
  public boolean enabled = false;

  private static final long serialVersionUID = 277962824L;

}
