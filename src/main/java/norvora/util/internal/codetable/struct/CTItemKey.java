/*
 * Identifies one code table item by table name, code and locale, the three fields that
 * CTItemKeyWithParentCode begins with.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

public final class CTItemKey extends norvora.util.type.struct.Struct<CTItemKey> {

  @DomainDefinitionAnnotation(main = "CT_NAME", mandatory = false, base = "CT_NAME")
  public String tableName = "";

  @DomainDefinitionAnnotation(main = "CT_CODE", mandatory = false, base = "CT_CODE")
  public String code = "";

  /**
   * Locale string in the CT_LANGCOUNTRY domain, empty by default.
   */
  @DomainDefinitionAnnotation(main = "CT_LANGCOUNTRY", mandatory = false, base = "CT_LANGCOUNTRY")
  public String locale = "";

  private static final long serialVersionUID = -226424645;

}
