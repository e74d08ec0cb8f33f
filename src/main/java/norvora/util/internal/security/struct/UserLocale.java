/*
 * Holds only a user's default locale string, empty until set, under the same LOCALE domain as
 * UserDetails and UsersDtls.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class UserLocale extends Struct<UserLocale> {

  @DomainDefinitionAnnotation(
      main = "LOCALE",
      mandatory = false,
      base = "LOCALE")
  public String defaultLocale = "";

  private static final long serialVersionUID = -1726826593L;

}
