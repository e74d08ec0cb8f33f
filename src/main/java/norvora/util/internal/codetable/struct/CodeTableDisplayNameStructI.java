/*
 * Carries a locale identifier and a table name, in that field order, both optional. The
 * constructor initialises both to empty strings, so a fresh instance holds no nulls.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class CodeTableDisplayNameStructI extends Struct<CodeTableDisplayNameStructI> {
  @DomainDefinitionAnnotation(main="CT_LANGCOUNTRY",mandatory=false,base="CT_LANGCOUNTRY")
  public String localeIdentifier;
  @DomainDefinitionAnnotation(main="CT_NAME",mandatory=false,base="CT_NAME")
  public String tableName;
  
  public CodeTableDisplayNameStructI() {
    localeIdentifier = "";
    tableName = "";
  }
  
  
  
  private static final long serialVersionUID = -552084634L;
}
