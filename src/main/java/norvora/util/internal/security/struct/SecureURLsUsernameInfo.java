/*
 * Carries one username as a struct's only data field.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * A struct which wraps up a username
 */
public final class SecureURLsUsernameInfo extends Struct<SecureURLsUsernameInfo> {

  /**
   * Uses the user-name domain for both main and base; defaults to empty.
   */
  @DomainDefinitionAnnotation(main="USER_USERNAME", mandatory=false, base="USER_USERNAME")
  public String username = "";

  private static final long serialVersionUID = -1726826593L;
}
