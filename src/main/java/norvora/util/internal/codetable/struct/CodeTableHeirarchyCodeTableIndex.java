/*
 * Holds one code-table name in a single optional CT_NAME field called codetable, which the
 * constructor sets to an empty string.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class CodeTableHeirarchyCodeTableIndex extends Struct<CodeTableHeirarchyCodeTableIndex> {
  @DomainDefinitionAnnotation(main="CT_NAME",mandatory=false,base="CT_NAME")
  public String codetable;
  
  public CodeTableHeirarchyCodeTableIndex() {
    codetable = "";
  }
  
  
  
  private static final long serialVersionUID = -1726826593L;
}
