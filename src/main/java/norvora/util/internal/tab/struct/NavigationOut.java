/*
 * Holds a whole navigation tree in one string field that starts empty, so a new instance never
 * carries a null tree.
 */
package norvora.util.internal.tab.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class NavigationOut extends Struct<NavigationOut> {

  @DomainDefinitionAnnotation(base = "NAVIGATION_TREE", main = "NAVIGATION_TREE", mandatory = false)
  public String navigationTree = "";

  private static final long serialVersionUID = -1726826593L;

}
