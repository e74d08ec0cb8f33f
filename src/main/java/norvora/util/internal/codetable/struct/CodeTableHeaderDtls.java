/*
 * Holds the full header of a code table: its name, entry timestamp, default code, parent table
 * name and version number. The constructor gives each field a non-null starting value: empty
 * strings, DateTime.kZeroDateTime and version 0.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

public final class CodeTableHeaderDtls extends Struct<CodeTableHeaderDtls> {
  @DomainDefinitionAnnotation(main="CT_NAME",mandatory=false,base="CT_NAME")
  public String tableName;
  @DomainDefinitionAnnotation(main="CT_TIMESTAMP",mandatory=false,base="CT_TIMESTAMP")
  public DateTime timeEntered;
  @DomainDefinitionAnnotation(main="CT_CODE",mandatory=false,base="CT_CODE")
  public String defaultCode;
  /**
   * Declared with the same CT_NAME domain as tableName because it also holds a code-table name.
   */
  @DomainDefinitionAnnotation(main="CT_NAME",mandatory=false,base="CT_NAME")
  public String parentCodetable;
  @DomainDefinitionAnnotation(main="VERSION_NO",mandatory=false,base="VERSION_NO")
  public int versionNo;
  
  public CodeTableHeaderDtls() {
    tableName = "";
    timeEntered = DateTime.kZeroDateTime;
    defaultCode = "";
    parentCodetable = "";
    versionNo = 0;
  }
  
  
  
  private static final long serialVersionUID = -1363016228L;
}
