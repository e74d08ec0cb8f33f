/*
 * Carries four optional string inputs for a navigation request: a config, a lazy-load value,
 * parameters and a tab name, each empty until set.
 */
package norvora.util.internal.tab.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class NavigationIn extends Struct<NavigationIn> {

  @DomainDefinitionAnnotation(base = "NAVIGATION_CONFIG", main = "NAVIGATION_CONFIG", mandatory = false)
  public String tabConfig = "";

  /**
   * Uses the generic TAB_STRING domain rather than a navigation-specific one.
   */
  @DomainDefinitionAnnotation(base = "TAB_STRING", main = "TAB_STRING", mandatory = false)
  public String lazyLoad = "";

  @DomainDefinitionAnnotation(base = "NAVIGATION_PARAMS", main = "NAVIGATION_PARAMS", mandatory = false)
  public String tabParams = "";

  @DomainDefinitionAnnotation(base = "TAB_NAME", main = "TAB_NAME", mandatory = false)
  public String tabName = "";

  private static final long serialVersionUID = 986343688L;

}
