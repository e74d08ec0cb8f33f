/*
 * Identifies a preference entry by set id plus name, the same fields and domains
 * UserPreferenceInfoDtls carries; UserPreferenceInfoReadMulti holds only the set id.
 */
package norvora.util.internal.userpreference.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class UserPreferenceInfoKey
  extends Struct<UserPreferenceInfoKey> {

  @DomainDefinitionAnnotation(base = "USERPREF_SET_ID", main = "USERPREF_SET_ID", mandatory = false)
  public String userPrefSetId = "";

  @DomainDefinitionAnnotation(base = "USERPREF_NAME", main = "USERPREF_NAME", mandatory = false)
  public String userPrefName = "";

  private static final long serialVersionUID = -552084634L;

}
