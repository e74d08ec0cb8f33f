/*
 * Pairs a locale code string with an int version number in the LOCALE and VERSION_NO domains; a
 * new instance holds an empty code and version zero.
 */
package norvora.util.internal.userpreference.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class LocaleCodeWithVersionNumber
  extends Struct<LocaleCodeWithVersionNumber> {

  @DomainDefinitionAnnotation(base = "LOCALE", main = "LOCALE", mandatory = false)
  public String localeCode = "";

  @DomainDefinitionAnnotation(base = "VERSION_NO", main = "VERSION_NO", mandatory = false)
  public int versionNumber = 0;

  private static final long serialVersionUID = -1172083502L;

}
