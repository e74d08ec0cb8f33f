/*
 * Holds a single code-table name in an optional field under the CT_NAME domain, which the
 * constructor sets to an empty string rather than leaving null.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class CodeTableDisplayNameKeyStruct1 extends Struct<CodeTableDisplayNameKeyStruct1> {
  @DomainDefinitionAnnotation(main="CT_NAME",mandatory=false,base="CT_NAME")
  public String tableName;
  
  public CodeTableDisplayNameKeyStruct1() {
    tableName = "";
  }
  
  
  
  private static final long serialVersionUID = -1726826593L;
}
