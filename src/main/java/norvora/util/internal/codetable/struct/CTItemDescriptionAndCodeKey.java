/*
 * Combines a table name, item code, description and locale identifier in one struct: the fields of
 * CTItemDescriptionKey plus a code and a locale.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

public final class CTItemDescriptionAndCodeKey extends
    norvora.util.type.struct.Struct<CTItemDescriptionAndCodeKey> {

  @DomainDefinitionAnnotation(main = "CT_NAME", mandatory = false, base = "CT_NAME")
  public String tableName = "";

  @DomainDefinitionAnnotation(main = "CT_CODE", mandatory = false, base = "CT_CODE")
  public String code = "";

  @DomainDefinitionAnnotation(main = "CT_DESCRIPTION", mandatory = false, base = "CT_DESCRIPTION")
  public String description = "";

  /**
   * Named localeIdentifier here but locale in CTItem and CTItemKey, and all three use
   * CT_LANGCOUNTRY.
   */
  @DomainDefinitionAnnotation(main = "CT_LANGCOUNTRY", mandatory = false, base = "CT_LANGCOUNTRY")
  public String localeIdentifier = "";

  private static final long serialVersionUID = 986343688;

}
