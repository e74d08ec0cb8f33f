/*
 * Holds the text of one login message in a struct, empty until set.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Structure holding a login message
 *
 */
public final class LoginMessage extends Struct<LoginMessage> {

  /**
   * Main and base domain are both the login message one.
   */
  @DomainDefinitionAnnotation(main="LOGIN_MESSAGE", mandatory=false, base="LOGIN_MESSAGE")
  public String message = "";
 
  private static final long serialVersionUID = -1726826593L;
}
