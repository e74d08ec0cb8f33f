/*
 * Holds a code-table item without its annotation, comments, table name or version: code, enabled
 * flag, description, sort order, locale and parent code. The constructor sets the strings to
 * empty, the flag to false and the sort order to 0, so a fresh item starts disabled.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class CodeTableItemWithoutAnnotation extends Struct<CodeTableItemWithoutAnnotation> {
  @DomainDefinitionAnnotation(main="CT_CODE",mandatory=false,base="CT_CODE")
  public String code;
  @DomainDefinitionAnnotation(main="CT_ENABLED",mandatory=false,base="CT_ENABLED")
  public boolean isEnabled;
  @DomainDefinitionAnnotation(main="CT_DESCRIPTION",mandatory=false,base="CT_DESCRIPTION")
  public String description;
  @DomainDefinitionAnnotation(main="CT_ORDER",mandatory=false,base="CT_ORDER")
  public int sortOrder;
  @DomainDefinitionAnnotation(main="CT_LANGCOUNTRY",mandatory=false,base="CT_LANGCOUNTRY")
  public String localeIdentifier;
  /**
   * Shares the CT_CODE domain with code, as both hold code values.
   */
  @DomainDefinitionAnnotation(main="CT_CODE",mandatory=false,base="CT_CODE")
  public String parentCode;
  
  public CodeTableItemWithoutAnnotation() {
    code = "";
    isEnabled = false;
    description = "";
    sortOrder = 0;
    localeIdentifier = "";
    parentCode = "";
  }

  private static final long serialVersionUID = 1093053845L;
}
