/*
 * Holds two locale strings as a key, and both fields use the CT_LANGCOUNTRY domain.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

public final class CTDisplayNameLocalesKey extends
    norvora.util.type.struct.Struct<CTDisplayNameLocalesKey> {

  @DomainDefinitionAnnotation(main = "CT_LANGCOUNTRY", mandatory = false, base = "CT_LANGCOUNTRY")
  public String language = "";

  /**
   * Defaults to the empty string like the other field, so neither field is null after
   * construction.
   */
  @DomainDefinitionAnnotation(main = "CT_LANGCOUNTRY", mandatory = false, base = "CT_LANGCOUNTRY")
  public String languageCountry = "";

  private static final long serialVersionUID = -552084634;

}
