/*
 * Bundles the inputs for fetching one code table: the table name, a locale string and a cache
 * version number. A new instance starts with empty strings and a version of zero.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class CodeTableGetOneCodeTableIn extends Struct<CodeTableGetOneCodeTableIn> {
  @DomainDefinitionAnnotation(main="CT_NAME",mandatory=false,base="CT_NAME")
  public String tableName;
  @DomainDefinitionAnnotation(main="CT_LANGCOUNTRY",mandatory=false,base="CT_LANGCOUNTRY")
  public String locale;
  /**
   * Declared as a long, unlike the int versionNo fields in the other structs of this package.
   */
  @DomainDefinitionAnnotation(main="CACHE_VERSION_NUMBER",mandatory=false,base="CACHE_VERSION_NUMBER")
  public long cacheVersionNumber;
  
  public CodeTableGetOneCodeTableIn() {
    tableName = "";
    locale = "";
    cacheVersionNumber = 0L;
  }
  
  
  
  private static final long serialVersionUID = -1209429835L;
}
