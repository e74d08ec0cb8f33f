/*
 * Describes one user preference: the set id it belongs to, its name and value strings, and a
 * client cache flag.
 */
package norvora.util.internal.userpreference.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class UserPreference extends Struct<UserPreference> {

  @DomainDefinitionAnnotation(base = "USERPREF_SET_ID", main = "USERPREF_SET_ID", mandatory = false)
  public String setID = "";

  @DomainDefinitionAnnotation(base = "USERPREF_VALUE", main = "USERPREF_VALUE", mandatory = false)
  public String value = "";

  @DomainDefinitionAnnotation(base = "USERPREF_NAME", main = "USERPREF_NAME", mandatory = false)
  public String name = "";

  /**
   * Defaults to false, so a preference is not marked for client caching unless set.
   */
  @DomainDefinitionAnnotation(base = "USERPREF_CLIENT_CACHE", main = "USERPREF_CLIENT_CACHE", mandatory = false)
  public boolean clientCache = false;

  private static final long serialVersionUID = -464693679L;

}
