package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * Helper class to hold the code table name, time stamp, code table default code,
 * code, and code description details.
 */
public final class joinCTHeaderCTItemDtls extends Struct<joinCTHeaderCTItemDtls> {

  /**
   * Combines header fields (tableName, timestamp, defaultCode) with item fields (code,
   * description). defaultCode and code share the CT_CODE domain definition.
   */
  private static final long serialVersionUID = -1229196168L;

  /** Code table name */
  @DomainDefinitionAnnotation(main = "CT_NAME", mandatory = false, base = "CT_NAME")
  public String tableName = "";

  /** Code table timestamp */
  @DomainDefinitionAnnotation(main = "CT_TIMESTAMP", mandatory = false, base = "CT_TIMESTAMP")
  public DateTime timestamp = DateTime.kZeroDateTime;

  /** Code table default code */
  @DomainDefinitionAnnotation(main = "CT_CODE", mandatory = false, base = "CT_CODE")
  public String defaultCode = "";

  /** Code table item code */
  @DomainDefinitionAnnotation(main = "CT_CODE", mandatory = false, base = "CT_CODE")
  public String code = "";

  /** Code table description in the locale specified */
  @DomainDefinitionAnnotation(main = "CT_DESCRIPTION", mandatory = false, base = "CT_DESCRIPTION")
  public String description = "";

}
