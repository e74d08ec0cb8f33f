package norvora.util.internal.misc.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * Record providing the details about a single audit trail entry.
 */
public final class AuditTrailDtls extends
  Struct<AuditTrailDtls> {
  /**
   * Unset fields default to these values: timeEntered to the zero date-time, the strings to empty,
   * opType to a single space character and isCompressed to false. userId is the only field here
   * whose main domain, AUDIT_USERID, differs from its base domain, SEC_USERNAME. keyInfo and
   * detailInfo are plain strings.
   */
  private static final long serialVersionUID = 1747403493L;

  /**
   * The time of the audited entry.
   */
  @DomainDefinitionAnnotation(
    main = "AUDIT_TIMESTAMP",
    mandatory = false,
    base = "AUDIT_TIMESTAMP"
  )
  public DateTime timeEntered = DateTime.kZeroDateTime;

  /**
   * The ID that the operation was performed under.
   */
  @DomainDefinitionAnnotation(
    main = "AUDIT_USERID",
    mandatory = false,
    base = "SEC_USERNAME"
  )
  public String userId = "";

  /**
   * The name of the table that the record was captured from.
   */
  @DomainDefinitionAnnotation(
    main = "AUDIT_TABLENAME",
    mandatory = false,
    base = "AUDIT_TABLENAME"
  )
  public String tableName = "";

  /**
   * The name of the program the operation was performed from.
   */
  @DomainDefinitionAnnotation(
    main = "AUDIT_PROGRAMNAME",
    mandatory = false,
    base = "AUDIT_PROGRAMNAME"
  )
  public String programName = "";

  /**
   * The operation type.
   */
  @DomainDefinitionAnnotation(
    main = "AUDIT_TRANTYPE",
    mandatory = false,
    base = "AUDIT_TRANTYPE"
  )
  public String tranType = "";

  /**
   * The keys.
   */
  @DomainDefinitionAnnotation(
    main = "AUDIT_KEYINFO",
    mandatory = false,
    base = "AUDIT_KEYINFO"
  )
  public String keyInfo = "";

  /**
   * The details.
   */
  @DomainDefinitionAnnotation(
    main = "AUDIT_DETAILINFO",
    mandatory = false,
    base = "AUDIT_DETAILINFO"
  )
  public String detailInfo = "";

  /**
   * Operation type, insert, update or delete.
   */
  @DomainDefinitionAnnotation(
    main = "AUDIT_OP_TYPE",
    mandatory = false,
    base = "AUDIT_OP_TYPE"
  )
  public char opType = ' ';

  /**
   * Flag set if the string is compressed
   */
  @DomainDefinitionAnnotation(
    main = "AUDIT_TRAIL_ISCOMPRESSED",
    mandatory = false,
    base = "AUDIT_TRAIL_ISCOMPRESSED"
  )
  public boolean isCompressed = false;
}
