/*
 * Holds a user locale and a fallback locale, both in the CT_LANGCOUNTRY domain and empty by
 * default.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

public final class CTLocaleKey extends
    norvora.util.type.struct.Struct<CTLocaleKey> {

  @DomainDefinitionAnnotation(main = "CT_LANGCOUNTRY", mandatory = false, base = "CT_LANGCOUNTRY")
  public String userLocale = "";

  @DomainDefinitionAnnotation(main = "CT_LANGCOUNTRY", mandatory = false, base = "CT_LANGCOUNTRY")
  public String fallbackLocale = "";

  private static final long serialVersionUID = -552084634;

}
