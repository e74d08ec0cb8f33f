/*
 * Holds an item's code, description, enabled flag and sort order as CTItem does, plus an
 * annotation, a table name, a parent code and a locale identifier.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

public final class CTItemSearch extends
    norvora.util.type.struct.Struct<CTItemSearch> {

  @DomainDefinitionAnnotation(main = "CT_CODE", mandatory = false, base = "CT_CODE")
  public String code = "";

  @DomainDefinitionAnnotation(main = "CT_DESCRIPTION", mandatory = false, base = "CT_DESCRIPTION")
  public String description = "";

  /**
   * Boolean flag that defaults to false, as in CTItem.
   */
  @DomainDefinitionAnnotation(main = "BOOLEAN_TYPE", mandatory = false, base = "BOOLEAN_TYPE")
  public boolean isEnabled = false;

  @DomainDefinitionAnnotation(main = "CT_ORDER", mandatory = false, base = "CT_ORDER")
  public int sortOrder = 0;

  /**
   * Free text in the ANNOTATION domain, a field that CTItem lacks.
   */
  @DomainDefinitionAnnotation(main = "ANNOTATION", mandatory = false, base = "ANNOTATION")
  public String annotation = "";

  @DomainDefinitionAnnotation(main = "CT_NAME", mandatory = false, base = "CT_NAME")
  public String tableName = "";

  /**
   * Parent code uses the CT_CODE domain, the same as code.
   */
  @DomainDefinitionAnnotation(main = "CT_CODE", mandatory = false, base = "CT_CODE")
  public String parentCode = "";

  /**
   * Named localeIdentifier where CTItem uses locale, and both are in CT_LANGCOUNTRY.
   */
  @DomainDefinitionAnnotation(main = "CT_LANGCOUNTRY", mandatory = false, base = "CT_LANGCOUNTRY")
  public String localeIdentifier = "";

  private static final long serialVersionUID = -1839031591;

}
