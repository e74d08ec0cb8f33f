/*
 * Pairs a hierarchy's code-table name with a version number. The constructor sets the name to an
 * empty string and the version to 0, so neither field starts unset.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class CodeTableHierarchyCodetableDtls extends Struct<CodeTableHierarchyCodetableDtls> {
  @DomainDefinitionAnnotation(main="CT_NAME",mandatory=false,base="CT_NAME")
  public String codetable;
  @DomainDefinitionAnnotation(main="VERSION_NO",mandatory=false,base="VERSION_NO")
  public int versionNo;
  
  public CodeTableHierarchyCodetableDtls() {
    codetable = "";
    versionNo = 0;
  }
  
  
  
  private static final long serialVersionUID = -1172083502L;
}
