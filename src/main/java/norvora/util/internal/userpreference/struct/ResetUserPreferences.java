/*
 * Holds one flag requesting a reset of user preferences; it defaults to false, so an unset
 * instance asks for no reset.
 */
package norvora.util.internal.userpreference.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class ResetUserPreferences
  extends Struct<ResetUserPreferences> {

  @DomainDefinitionAnnotation(base = "USERPREF_RESET", main = "USERPREF_RESET", mandatory = false)
  public boolean resetUserPreferences = false;

  private static final long serialVersionUID = -1970960280L;

}
