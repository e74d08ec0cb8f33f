/*
 * Records one preference entry as three strings, its set id, XML content and name, where the set
 * id and name match UserPreferenceInfoKey's fields and domains.
 */
package norvora.util.internal.userpreference.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class UserPreferenceInfoDtls
  extends Struct<UserPreferenceInfoDtls> {

  @DomainDefinitionAnnotation(base = "USERPREF_SET_ID", main = "USERPREF_SET_ID", mandatory = false)
  public String userPrefSetId = "";

  @DomainDefinitionAnnotation(base = "USERPREF_XML", main = "USERPREF_XML", mandatory = false)
  public String userPrefXML = "";

  @DomainDefinitionAnnotation(base = "USERPREF_NAME", main = "USERPREF_NAME", mandatory = false)
  public String userPrefName = "";

  private static final long serialVersionUID = -226424645L;

}
