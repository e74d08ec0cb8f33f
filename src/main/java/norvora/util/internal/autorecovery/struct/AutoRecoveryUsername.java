/*
 * Carries only a user name under the SEC_USERNAME domain definition, the same one the other
 * autorecovery structs use for their username field; it is empty by default.
 */
package norvora.util.internal.autorecovery.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Structure to represent an autorecovery user name
 */
public final class AutoRecoveryUsername extends Struct<AutoRecoveryUsername> {
  /**
   * User name
   *
   */
  @DomainDefinitionAnnotation(main = "SEC_USERNAME", mandatory = false, base = "SEC_USERNAME")
  public String username = "";

  private static final long serialVersionUID = -1726826593L;
}
