/*
 * Describes one hierarchy entry: the hierarchy's name, a description, a code-table name and a
 * version number. All fields start as empty strings or 0.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class CodeTableHierarchyDtls extends Struct<CodeTableHierarchyDtls> {
  @DomainDefinitionAnnotation(main="CT_NAME",mandatory=false,base="CT_NAME")
  public String hierarchyName;
  @DomainDefinitionAnnotation(main="CT_DESCRIPTION",mandatory=false,base="CT_DESCRIPTION")
  public String description;
  /**
   * Shares the CT_NAME domain with hierarchyName. The two differ only by role: one names the
   * hierarchy and the other a code table.
   */
  @DomainDefinitionAnnotation(main="CT_NAME",mandatory=false,base="CT_NAME")
  public String codetable;
  @DomainDefinitionAnnotation(main="VERSION_NO",mandatory=false,base="VERSION_NO")
  public int versionNo;
  
  public CodeTableHierarchyDtls() {
    hierarchyName = "";
    description = "";
    codetable = "";
    versionNo = 0;
  }
  
  
  
  private static final long serialVersionUID = -1891831284L;
}
