/*
 * Adds a parent code to the table name and description pair of CTItemDescriptionKey.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

public final class CTItemDescriptionParentCodeKey extends
    norvora.util.type.struct.Struct<CTItemDescriptionParentCodeKey> {

  @DomainDefinitionAnnotation(main = "CT_NAME", mandatory = false, base = "CT_NAME")
  public String tableName = "";

  @DomainDefinitionAnnotation(main = "CT_DESCRIPTION", mandatory = false, base = "CT_DESCRIPTION")
  public String description = "";

  /**
   * Parent code uses the same CT_CODE domain as an item code and is empty by default.
   */
  @DomainDefinitionAnnotation(main = "CT_CODE", mandatory = false, base = "CT_CODE")
  public String parentCode = "";

  private static final long serialVersionUID = -226424645;

}
