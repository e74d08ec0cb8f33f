/*
 * Holds one audit trail entry: when it was entered, which user entered it, from which program and
 * with which transaction type. Each field is tied to a domain definition, and none is marked
 * mandatory.
 */
package norvora.util.internal.misc.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * This struct holds the details of an operation audit trail entry.
 */
public final class OpAuditTrailDtls extends Struct<OpAuditTrailDtls>{
  @DomainDefinitionAnnotation(main = "AUDIT_TIMESTAMP", mandatory = false, base = "AUDIT_TIMESTAMP")
  public DateTime timeEntered;
  @DomainDefinitionAnnotation(main = "AUDIT_USERID", mandatory = false, base = "SEC_USERNAME")
  public String userId;
  @DomainDefinitionAnnotation(main = "AUDIT_PROGRAMNAME", mandatory = false, base = "AUDIT_PROGRAMNAME")
  public String programName;
  @DomainDefinitionAnnotation(main = "AUDIT_TRANTYPE", mandatory = false, base = "AUDIT_TRANTYPE")
  public String tranType;
  
  public OpAuditTrailDtls() {
    super();
    // Fields start at the zero date-time and empty strings rather than null, so an entry that was
    // never filled in carries these defaults.
    timeEntered = DateTime.kZeroDateTime;
    userId = "";
    programName = "";
    tranType = "";
  }

  private static final long serialVersionUID = 388540322L;
}
