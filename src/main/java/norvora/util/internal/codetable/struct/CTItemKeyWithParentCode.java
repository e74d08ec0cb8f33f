/*
 * Holds the CTItemKey fields followed by a parent code and a description, all of them strings that
 * default to empty.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * An extended item key including the parent code.
 */
public final class CTItemKeyWithParentCode extends
    norvora.util.type.struct.Struct<CTItemKeyWithParentCode> {

  @DomainDefinitionAnnotation(main = "CT_NAME", mandatory = false, base = "CT_NAME")
  public String tableName = "";

  @DomainDefinitionAnnotation(main = "CT_CODE", mandatory = false, base = "CT_CODE")
  public String code = "";

  @DomainDefinitionAnnotation(main = "CT_LANGCOUNTRY", mandatory = false, base = "CT_LANGCOUNTRY")
  public String locale = "";

  /**
   * Uses the same CT_CODE domain as code, so both fields hold values of the same code type.
   */
  @DomainDefinitionAnnotation(main = "CT_CODE", mandatory = false, base = "CT_CODE")
  public String parentCode = "";

  /**
   * Description in the CT_DESCRIPTION domain, a field that CTItemKey lacks.
   */
  @DomainDefinitionAnnotation(main = "CT_DESCRIPTION", mandatory = false, base = "CT_DESCRIPTION")
  public String description = "";

  private static final long serialVersionUID = -781234454;

}
