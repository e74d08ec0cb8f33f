/*
 * Keys a lookup by table name and locale identifier, both optional domain values. The constructor
 * starts each at an empty string, so the key never begins with null fields.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class CodeTableHeaderAndDisplayDtlsKey extends Struct<CodeTableHeaderAndDisplayDtlsKey> {
  @DomainDefinitionAnnotation(main="CT_NAME",mandatory=false,base="CT_NAME")
  public String tableName;
  @DomainDefinitionAnnotation(main="CT_LANGCOUNTRY",mandatory=false,base="CT_LANGCOUNTRY")
  public String localeIdentifier;
  
  public CodeTableHeaderAndDisplayDtlsKey() {
    tableName = "";
    localeIdentifier = "";
  }
  
  
  
  private static final long serialVersionUID = -552084634L;
}
