/*
 * Wraps a single code table name in a Struct. The name stays an empty string until it is set.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class CodeTableName extends Struct<CodeTableName> {

  private static final long serialVersionUID = -1726826593L;

  /**
   * Code table name
   */
  @DomainDefinitionAnnotation(main = "CT_NAME", mandatory = false, base = "CT_NAME")
  public String tableName = "";

}
