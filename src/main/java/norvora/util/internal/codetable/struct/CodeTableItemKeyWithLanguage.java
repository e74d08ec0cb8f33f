/*
 * Adds a language identifier to the item key of table name, locale and code, declared in that
 * field order. All four fields start as empty strings.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class CodeTableItemKeyWithLanguage extends Struct<CodeTableItemKeyWithLanguage> {
  @DomainDefinitionAnnotation(main="CT_NAME",mandatory=false,base="CT_NAME")
  public String tableName;
  @DomainDefinitionAnnotation(main="CT_LANGCOUNTRY",mandatory=false,base="CT_LANGCOUNTRY")
  public String localeIdentifier;
  @DomainDefinitionAnnotation(main="CT_CODE",mandatory=false,base="CT_CODE")
  public String code;
  /**
   * Declared with the same CT_LANGCOUNTRY domain as localeIdentifier.
   */
  @DomainDefinitionAnnotation(main="CT_LANGCOUNTRY",mandatory=false,base="CT_LANGCOUNTRY")
  public String languageIdentifier;
  
  public CodeTableItemKeyWithLanguage() {
    tableName = "";
    localeIdentifier = "";
    code = "";
    languageIdentifier = "";
  }
  
  
  
  private static final long serialVersionUID = 986343688L;
}
