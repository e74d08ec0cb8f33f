/*
 * Keys an item by table name and description only, with no code or locale. CTItemIndex1Struct
 * declares the same two fields.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

public final class CTItemDescriptionKey extends
    norvora.util.type.struct.Struct<CTItemDescriptionKey> {

  @DomainDefinitionAnnotation(main = "CT_NAME", mandatory = false, base = "CT_NAME")
  public String tableName = "";

  @DomainDefinitionAnnotation(main = "CT_DESCRIPTION", mandatory = false, base = "CT_DESCRIPTION")
  public String description = "";

  private static final long serialVersionUID = -552084634;

}
