/*
 * Bundles a code table name with user, default and fallback locale strings plus a display name
 * text, all defaulting to empty.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Struct to hold header table name and user locale.
 */

public final class CTHeaderDisplayNameLocaleKey extends
    norvora.util.type.struct.Struct<CTHeaderDisplayNameLocaleKey> {

  @DomainDefinitionAnnotation(main = "CT_LANGCOUNTRY", mandatory = false, base = "CT_LANGCOUNTRY")
  public String userLocale = "";

  @DomainDefinitionAnnotation(main = "CT_LANGCOUNTRY", mandatory = false, base = "CT_LANGCOUNTRY")
  public String defaultLocale = "";

  @DomainDefinitionAnnotation(main = "CT_NAME", mandatory = false, base = "CT_NAME")
  public String tablename = "";

  /**
   * Annotated with the CT_TEXT domain, unlike the text fields of the display name structs, which
   * use CT_DISPLAY_NAME.
   */
  @DomainDefinitionAnnotation(main = "CT_TEXT", mandatory = false, base = "CT_TEXT")
  public String displayName = "";

  /**
   * Third locale in the CT_LANGCOUNTRY domain, alongside userLocale and defaultLocale.
   */
  @DomainDefinitionAnnotation(main = "CT_LANGCOUNTRY", mandatory = false, base = "CT_LANGCOUNTRY")
  public String fallbackLocale = "";

  private static final long serialVersionUID = -781234454;

}
