/*
 * Supplies the settings for inserting user preferences: server and infrastructure directory
 * strings plus component and locale lists, each list held as one string.
 */
package norvora.util.internal.userpreference.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class InsertUserPreferenceKey
  extends Struct<InsertUserPreferenceKey> {

  @DomainDefinitionAnnotation(base = "USERPREF_SERVER_DIR", main = "USERPREF_SERVER_DIR", mandatory = false)
  public String serverDirectory = "";

  @DomainDefinitionAnnotation(base = "USERPREF_INFRA_DIR", main = "USERPREF_INFRA_DIR", mandatory = false)
  public String infrastructureDirectory = "";

  @DomainDefinitionAnnotation(base = "USERPREF_COMPONENT_LIST", main = "USERPREF_COMPONENT_LIST", mandatory = false)
  public String componentList = "";

  /**
   * Reuses the USERPREF_COMPONENT_LIST domain rather than a locale-specific one, so the locale
   * list falls under the component list's domain.
   */
  @DomainDefinitionAnnotation(base = "USERPREF_COMPONENT_LIST", main = "USERPREF_COMPONENT_LIST", mandatory = false)
  public String localeList = "";

  private static final long serialVersionUID = 986343688L;

}
