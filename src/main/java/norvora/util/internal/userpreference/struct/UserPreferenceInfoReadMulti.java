/*
 * Holds a preference set id alone, without the name that UserPreferenceInfoKey also carries; it
 * starts empty.
 */
package norvora.util.internal.userpreference.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class UserPreferenceInfoReadMulti
  extends Struct<UserPreferenceInfoReadMulti> {

  @DomainDefinitionAnnotation(base = "USERPREF_SET_ID", main = "USERPREF_SET_ID", mandatory = false)
  public String userPrefSetId = "";

  private static final long serialVersionUID = -1726826593L;

}
