package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Struct to hold readonly Code table collection display name locale specific
 * key
 */

public final class CTDisplayNameKey extends
    norvora.util.type.struct.Struct<CTDisplayNameKey> {

  /**
   * Table name and locale, with the same names and domains as the first two fields of
   * CTDisplayNameDtls.
   */
  @DomainDefinitionAnnotation(main = "CT_NAME", mandatory = false, base = "CT_NAME")
  public String tableName = "";

  @DomainDefinitionAnnotation(main = "CT_LANGCOUNTRY", mandatory = false, base = "CT_LANGCOUNTRY")
  public String localeIdentifier = "";

  private static final long serialVersionUID = -552084634;

}
