/*
 * Holds a code-table item with comments but no parent code: comments, code, enabled flag,
 * description, sort order, locale, annotation, version number and table name. Apart from the
 * leading comments field, it matches CodeTableItemDtlsWithoutParentCode field for field. The
 * constructor sets the strings to empty, the flag to false and the numbers to 0.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class CodeTableItemWithCommentDtlsWithoutParentCode
  extends	Struct<CodeTableItemWithCommentDtlsWithoutParentCode> {
  @DomainDefinitionAnnotation(main="CT_COMMENT",mandatory=false,base="CT_COMMENT")
  public String comments;
  @DomainDefinitionAnnotation(main="CT_CODE",mandatory=false,base="CT_CODE")
  public String code;
  /**
   * Uses CT_ENABLED, matching the other variant without a parent code rather than the BOOLEAN_TYPE
   * domain used in CodeTableItemDtls.
   */
  @DomainDefinitionAnnotation(main="CT_ENABLED",mandatory=false,base="CT_ENABLED")
  public boolean isEnabled;
  @DomainDefinitionAnnotation(main="CT_DESCRIPTION",mandatory=false,base="CT_DESCRIPTION")
  public String description;
  @DomainDefinitionAnnotation(main="CT_ORDER",mandatory=false,base="CT_ORDER")
  public int sortOrder;
  @DomainDefinitionAnnotation(main="CT_LANGCOUNTRY",mandatory=false,base="CT_LANGCOUNTRY")
  public String localeIdentifier;
  @DomainDefinitionAnnotation(main="ANNOTATION",mandatory=false,base="ANNOTATION")
  public String annotation;
  @DomainDefinitionAnnotation(main="VERSION_NO",mandatory=false,base="VERSION_NO")
  public int versionNo;
  @DomainDefinitionAnnotation(main="CT_NAME",mandatory=false,base="CT_NAME")
  public String tableName;
  
  public CodeTableItemWithCommentDtlsWithoutParentCode() {
    comments = "";
    code = "";
    isEnabled = false;
    description = "";
    sortOrder = 0;
    localeIdentifier = "";
    annotation = "";
    versionNo = 0;
    tableName = "";
  }
  
  
  
  private static final long serialVersionUID = 1557920518L;
}
