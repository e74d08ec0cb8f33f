/*
 * Wraps one boolean that marks a user as external; it defaults to false, so an unset indicator
 * means not external.
 */
package norvora.util.internal.userpreference.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class ExternalUserInd extends Struct<ExternalUserInd> {

  @DomainDefinitionAnnotation(base = "BOOLEAN_TYPE", main = "BOOLEAN_TYPE", mandatory = false)
  public boolean externalUserInd = false;

  private static final long serialVersionUID = -1970960280L;

}
