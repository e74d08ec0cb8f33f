/*
 * Holds one full code-table item: the table and code it belongs to, its description, annotation,
 * enabled flag, sort order, locale, parent code, comments and a version number. The constructor
 * gives every field a non-null default, with the flag false and the numbers 0, so a new item
 * starts disabled.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class CodeTableItemDtls extends Struct<CodeTableItemDtls> {
  @DomainDefinitionAnnotation(main="CT_NAME",mandatory=false,base="CT_NAME")
  public String tableName;
  @DomainDefinitionAnnotation(main="CT_CODE",mandatory=false,base="CT_CODE")
  public String code;
  @DomainDefinitionAnnotation(main="CT_DESCRIPTION",mandatory=false,base="CT_DESCRIPTION")
  public String description;
  @DomainDefinitionAnnotation(main="ANNOTATION",mandatory=false,base="ANNOTATION")
  public String annotation;
  /**
   * Typed under BOOLEAN_TYPE, while the item variants without a parent code use CT_ENABLED for the
   * same flag.
   */
  @DomainDefinitionAnnotation(main="BOOLEAN_TYPE",mandatory=false,base="BOOLEAN_TYPE")
  public boolean isEnabled;
  @DomainDefinitionAnnotation(main="CT_ORDER",mandatory=false,base="CT_ORDER")
  public int sortOrder;
  @DomainDefinitionAnnotation(main="CT_LANGCOUNTRY",mandatory=false,base="CT_LANGCOUNTRY")
  public String localeIdentifier;
  /**
   * Uses the CT_CODE domain like code, since it also holds a code value.
   */
  @DomainDefinitionAnnotation(main="CT_CODE",mandatory=false,base="CT_CODE")
  public String parentCode;
  @DomainDefinitionAnnotation(main="CT_COMMENT",mandatory=false,base="CT_COMMENT")
  public String comments;
  @DomainDefinitionAnnotation(main="VERSION_NO",mandatory=false,base="VERSION_NO")
  public int versionNo;
  
  public CodeTableItemDtls() {
    tableName = "";
    code = "";
    description = "";
    annotation = "";
    isEnabled = false;
    sortOrder = 0;
    localeIdentifier = "";
    parentCode = "";
    comments = "";
    versionNo = 0;
  }
  
  
  
  private static final long serialVersionUID = 400549677L;
}
