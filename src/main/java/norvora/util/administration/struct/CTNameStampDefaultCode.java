/*
 * Pairs a code table name with its default code, the time it was entered and a display name ID.
 * CTNameStampDefaultCodeList holds these in its dtls list. displayNameId carries the same CT_NAME
 * domain as tableName, and timeEntered starts at DateTime.kZeroDateTime rather than null.
 */
package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * This class represents a read-write structure object.
 */
public final class CTNameStampDefaultCode extends Struct<CTNameStampDefaultCode> {

  public CTNameStampDefaultCode() {
    super();
  };

  /** Code Table Name. */
  @DomainDefinitionAnnotation(
    main = "CT_NAME",
    base = "CT_NAME",
    mandatory = false)
  public String tableName = "";

  /** Code Table Default Code */
  @DomainDefinitionAnnotation(
    main = "CT_CODE",
    base = "CT_CODE",
    mandatory = false)
  public String defaultCode = "";

  /**
   * Time entered.
   */
  @DomainDefinitionAnnotation(
    main = "CT_TIMESTAMP",
    base = "CT_TIMESTAMP",
    mandatory = false)
  public DateTime timeEntered = DateTime.kZeroDateTime;

  /**
   * Name of code
   */
  @DomainDefinitionAnnotation(
    main = "CT_NAME",
    base = "CT_NAME",
    mandatory = false)
  public String displayNameId = "";

  /**
   * Java serialization compares this value on read, so changing it breaks compatibility.
   */
  private static final long serialVersionUID = -731703191L;

}
