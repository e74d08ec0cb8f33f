/*
 * Carries a locale identifier, a table name and a language identifier, with no item code among
 * them. The two identifiers share the CT_LANGCOUNTRY domain, and all three fields start as empty
 * strings.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class CodeTableItemWithLocaleAndLanguage extends Struct<CodeTableItemWithLocaleAndLanguage> {
  @DomainDefinitionAnnotation(main="CT_LANGCOUNTRY",mandatory=false,base="CT_LANGCOUNTRY")
  public String localeIdentifier;
  @DomainDefinitionAnnotation(main="CT_NAME",mandatory=false,base="CT_NAME")
  public String tableName;
  @DomainDefinitionAnnotation(main="CT_LANGCOUNTRY",mandatory=false,base="CT_LANGCOUNTRY")
  public String languageIdentifier;
  
  public CodeTableItemWithLocaleAndLanguage() {
    localeIdentifier = "";
    tableName = "";
    languageIdentifier = "";
  }
  
  
  
  private static final long serialVersionUID = -226424645L;
}
