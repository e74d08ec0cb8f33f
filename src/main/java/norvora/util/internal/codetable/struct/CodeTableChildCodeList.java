/*
 * Pairs one table name with a list of CTItem entries in a single struct.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.ValueList;

public final class CodeTableChildCodeList extends
    norvora.util.type.struct.Struct<CodeTableChildCodeList> {

  @DomainDefinitionAnnotation(main = "CT_NAME", mandatory = false, base = "CT_NAME")
  public String tableName = "";

  /**
   * Final ValueList built with the CTItem class.
   */
  public final ValueList<CTItem> dtls = new ValueList<CTItem>(CTItem.class);

  private static final long serialVersionUID = 704246426;

}
