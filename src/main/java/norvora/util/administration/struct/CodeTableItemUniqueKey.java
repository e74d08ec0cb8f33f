package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This structure represents the unique key of a code table item.
 */
public final class CodeTableItemUniqueKey extends Struct<CodeTableItemUniqueKey> {

  /**
   * The code table name of the code table item.
   */
  @DomainDefinitionAnnotation(main = "CT_NAME", mandatory=false, base = "CT_NAME")
  public String tableName = "";

  /**
   * The code of the code table item.
   */
  @DomainDefinitionAnnotation(main = "CT_CODE",mandatory=false, base = "CT_CODE" )
  public String code = "";

  /**
   * The locale of the code table item.
   */
  @DomainDefinitionAnnotation(main = "CT_LANGCOUNTRY", mandatory=false, base ="CT_LANGCOUNTRY")
  public String locale = "";

  /**
   * A key has three parts, and any part left unset stays an empty string rather than null.
   * Serialization compares this value when reading, so it must stay fixed while the fields stay
   * compatible.
   */
  private static final long serialVersionUID = -226424645L;
}
