/*
 * Carries a code table's parent table name with its entry timestamp and version number. The fields
 * start as an empty string, DateTime.kZeroDateTime and 0, so a fresh instance has no nulls.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

public final class CodeTableHeaderParentCodetableDtls extends Struct<CodeTableHeaderParentCodetableDtls> {
  /**
   * Holds a code-table name, hence the CT_NAME domain.
   */
  @DomainDefinitionAnnotation(main="CT_NAME",mandatory=false,base="CT_NAME")
  public String parentCodetable;
  @DomainDefinitionAnnotation(main="CT_TIMESTAMP",mandatory=false,base="CT_TIMESTAMP")
  public DateTime timeEntered;
  @DomainDefinitionAnnotation(main="VERSION_NO",mandatory=false,base="VERSION_NO")
  public int versionNo;
  
  public CodeTableHeaderParentCodetableDtls() {
    parentCodetable = "";
    timeEntered = DateTime.kZeroDateTime;
    versionNo = 0;
  }
  
  
  
  private static final long serialVersionUID = 1829524903L;
}
