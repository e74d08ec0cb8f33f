/*
 * Gathers the inputs for working out item states: a menu id and a navigation id, each with its own
 * item ids and loader class names, plus page parameters, all optional strings.
 */
package norvora.util.internal.tab.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class StateIn extends Struct<StateIn> {

  @DomainDefinitionAnnotation(base = "MENU_ID", main = "MENU_ID", mandatory = false)
  public String menuId = "";

  @DomainDefinitionAnnotation(base = "PARAMETERS", main = "PARAMETERS", mandatory = false)
  public String pageParams = "";

  /**
   * Item ids travel as one string here, not as a list, and the navigation side does the same in
   * navItemIds.
   */
  @DomainDefinitionAnnotation(base = "MENU_ITEM_IDS", main = "MENU_ITEM_IDS", mandatory = false)
  public String menuItemIds = "";

  /**
   * Shares the STATE_LOADER_CLASS_NAMES domain with navLoaders, so the menu and navigation sides
   * each carry their own loader names.
   */
  @DomainDefinitionAnnotation(base = "STATE_LOADER_CLASS_NAMES", main = "STATE_LOADER_CLASS_NAMES", mandatory = false)
  public String menuLoaders = "";

  @DomainDefinitionAnnotation(base = "NAV_ID", main = "NAV_ID", mandatory = false)
  public String navId = "";

  @DomainDefinitionAnnotation(base = "STATE_LOADER_CLASS_NAMES", main = "STATE_LOADER_CLASS_NAMES", mandatory = false)
  public String navLoaders = "";

  @DomainDefinitionAnnotation(base = "NAV_ITEM_IDS", main = "NAV_ITEM_IDS", mandatory = false)
  public String navItemIds = "";

  private static final long serialVersionUID = -635762559L;

}
