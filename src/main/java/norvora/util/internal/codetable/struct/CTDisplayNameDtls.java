/*
 * Carries one display name text for a code table in one locale, as a struct of public fields, each
 * tagged with its domain name.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Struct to hold readonly Code table collection display name locale specific
 * properties
 */

public final class CTDisplayNameDtls extends
    norvora.util.type.struct.Struct<CTDisplayNameDtls> {

  @DomainDefinitionAnnotation(main = "CT_NAME", mandatory = false, base = "CT_NAME")
  public String tableName = "";

  /**
   * Uses the CT_LANGCOUNTRY domain, which the locale fields of the sibling structs share.
   */
  @DomainDefinitionAnnotation(main = "CT_LANGCOUNTRY", mandatory = false, base = "CT_LANGCOUNTRY")
  public String localeIdentifier = "";

  @DomainDefinitionAnnotation(main = "CT_DISPLAY_NAME", mandatory = false, base = "CT_DISPLAY_NAME")
  public String text = "";

  private static final long serialVersionUID = -226424645;

}
