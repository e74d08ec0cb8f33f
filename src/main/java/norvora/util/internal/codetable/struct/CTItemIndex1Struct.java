/*
 * Holds a table name and a description, matching CTItemDescriptionKey field for field in both name
 * and domain.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * a field to hold a tableName and description.
 */
public final class CTItemIndex1Struct extends
    norvora.util.type.struct.Struct<CTItemIndex1Struct> {

  @DomainDefinitionAnnotation(main = "CT_NAME", mandatory = false, base = "CT_NAME")
  public String tableName = "";

  /**
   * Description text in the CT_DESCRIPTION domain, empty by default.
   */
  @DomainDefinitionAnnotation(main = "CT_DESCRIPTION", mandatory = false, base = "CT_DESCRIPTION")
  public String description = "";

  private static final long serialVersionUID = -552084634;

}
