/*
 * Keys a code-table header by its name alone, using one optional CT_NAME field that starts as an
 * empty string.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class CodeTableHeaderKey extends Struct<CodeTableHeaderKey> {
  @DomainDefinitionAnnotation(main="CT_NAME",mandatory=false,base="CT_NAME")
  public String tableName;
  
  public CodeTableHeaderKey() {
    tableName = "";
  }
  
  
  
  private static final long serialVersionUID = -1726826593L;
}
