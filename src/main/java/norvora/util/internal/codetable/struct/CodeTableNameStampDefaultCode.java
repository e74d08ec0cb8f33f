package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * Helper class to hold the code table name, timestamp and code table default
 * code.
 */
public final class CodeTableNameStampDefaultCode extends Struct<CodeTableNameStampDefaultCode> {

  /**
   * displayNameId uses the CT_NAME domain, the same as tableName, so it follows that domain's
   * rules. The timestamp starts at DateTime.kZeroDateTime rather than null.
   */
  private static final long serialVersionUID = -453401707L;

  /** Code table name */
  @DomainDefinitionAnnotation(main = "CT_NAME", mandatory = false, base = "CT_NAME")
  public String tableName = "";

  /** Code table timestamp */
  @DomainDefinitionAnnotation(main = "CT_TIMESTAMP", mandatory = false, base = "CT_TIMESTAMP")
  public DateTime timestamp = DateTime.kZeroDateTime;

  /** Code table default code */
  @DomainDefinitionAnnotation(main = "CT_CODE", mandatory = false, base = "CT_CODE")
  public String defaultCode = "";

  /** Code Table Display Name Identifier */
  @DomainDefinitionAnnotation(main = "CT_NAME", mandatory = false, base = "CT_NAME")
  public String displayNameId = "";

}
