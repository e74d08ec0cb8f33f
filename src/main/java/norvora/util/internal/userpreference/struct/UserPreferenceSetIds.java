/*
 * Carries two preference set ids, userPrefSetId and defaultUserPrefSetId, both in the
 * USERPREF_SET_ID domain and empty until assigned.
 */
package norvora.util.internal.userpreference.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class UserPreferenceSetIds extends Struct<UserPreferenceSetIds> {

  @DomainDefinitionAnnotation(base = "USERPREF_SET_ID", main = "USERPREF_SET_ID", mandatory = false)
  public String userPrefSetId = "";

  @DomainDefinitionAnnotation(base = "USERPREF_SET_ID", main = "USERPREF_SET_ID", mandatory = false)
  public String defaultUserPrefSetId = "";

  private static final long serialVersionUID = -552084634L;

}
