/*
 * Keys a hierarchy by its name, held in one optional CT_NAME field that the constructor
 * initialises to an empty string.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class CodeTableHierarchyKey extends Struct<CodeTableHierarchyKey> {
  @DomainDefinitionAnnotation(main="CT_NAME",mandatory=false,base="CT_NAME")
  public String hierarchyName;
  
  public CodeTableHierarchyKey() {
    hierarchyName = "";
  }
  
  
  
  private static final long serialVersionUID = -1726826593L;
}
