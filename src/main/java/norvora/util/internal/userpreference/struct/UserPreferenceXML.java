/*
 * Pairs a preference name with its XML content, both strings starting empty;
 * UserPreferenceDetailsAndUserType embeds one of these and UserPreferenceXMLList lists them.
 */
package norvora.util.internal.userpreference.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class UserPreferenceXML extends Struct<UserPreferenceXML> {

  @DomainDefinitionAnnotation(base = "USERPREF_NAME", main = "USERPREF_NAME", mandatory = false)
  public String userPrefName = "";

  @DomainDefinitionAnnotation(base = "USERPREF_XML", main = "USERPREF_XML", mandatory = false)
  public String userPrefXML = "";

  private static final long serialVersionUID = -552084634L;

}
