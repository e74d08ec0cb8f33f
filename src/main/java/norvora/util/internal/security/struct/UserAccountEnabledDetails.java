/*
 * Carries one flag for whether a user account is enabled; it starts false, so a fresh instance
 * reads as disabled until set.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class UserAccountEnabledDetails extends Struct<UserAccountEnabledDetails> {

  @DomainDefinitionAnnotation(
      main = "BOOLEAN_TYPE",
      mandatory = false,
      base = "BOOLEAN_TYPE")
  public boolean accountEnabled = false;

  private static final long serialVersionUID = -1970960280L;

}
