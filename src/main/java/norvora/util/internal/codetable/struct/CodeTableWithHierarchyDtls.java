package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Helper class to maintain the data.
 */
public final class CodeTableWithHierarchyDtls extends Struct<CodeTableWithHierarchyDtls> {

  /**
   * codeList and hierarchyList are final, so callers fill them in place. viewList is not final, so
   * a caller may replace the whole collection. isHierarchy reads false until set.
   */
  private static final long serialVersionUID = 20591758L;

  /** Code table timestamp */
  @DomainDefinitionAnnotation(main = "CT_TIMESTAMP", mandatory = false, base = "CT_TIMESTAMP")
  public DateTime timestamp = DateTime.kZeroDateTime;

  /** Code table default code */
  @DomainDefinitionAnnotation(main = "CT_CODE", mandatory = false, base = "CT_CODE")
  public String defaultCode = "";

  /**
   *  The Boolean value indicating whether the current code table is a hierarchy table.
   */
  @DomainDefinitionAnnotation(main = "BOOLEAN_TYPE", mandatory = false, base = "BOOLEAN_TYPE")
  public boolean isHierarchy;

  /** Code table items list. */
  public final ValueList<CTItem> codeList = new ValueList<CTItem>(
      CTItem.class);

  /**
   * Code table names, with their display names, associated with the current
   * code table.
   */
  public final ValueList<CodeTableNameAndDisplayName> hierarchyList =
      new ValueList<CodeTableNameAndDisplayName>(
          CodeTableNameAndDisplayName.class);
  
  /**
   * Collection of CTViewDtls struct.
   */
  public CTViewList viewList = new CTViewList();

}
