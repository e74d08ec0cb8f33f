/*
 * Describes one submitted batch request: its request ID, process definition name, submitting user,
 * request time and priority code. BatchRequestDetList collects these in its dtls list. The fields
 * default to empty strings, 0L and DateTime.kZeroDateTime, so a newly built instance holds no
 * nulls.
 */
package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * This class represents a read-write structure object.
 */
public final class BatchRequestDetails extends Struct<BatchRequestDetails> {

  /**
   * Takes no arguments; callers set the public fields after construction.
   */
  public BatchRequestDetails() {
    super();
  };

  /**
   * Process Request ID
   */
  @DomainDefinitionAnnotation(
    main = "BP_PROCESS_REQ_ID",
    base = "BP_PROCESS_REQ_ID",
    mandatory = false)
  public long processRequestId = 0L;

  /**
   * Batch Process Definition Name
   */
  @DomainDefinitionAnnotation(
    main = "BP_PROC_DEF_NAME",
    base = "BP_DEFINITION_NAME",
    mandatory = false)
  public String processDefName = "";

  /**
   * User who submitted request
   */
  @DomainDefinitionAnnotation(
    main = "SEC_USERNAME",
    base = "SEC_USERNAME",
    mandatory = false)
  public String username = "";

  /**
   * Time the request was generated
   */
  @DomainDefinitionAnnotation(
    main = "LA_DATETIME",
    base = "LA_DATETIME",
    mandatory = false)
  public DateTime timeRequested = DateTime.kZeroDateTime;

  /**
   * Priority Details
   */
  @DomainDefinitionAnnotation(
    main = "BP_PRIORITY",
    base = "CT_CODE",
    mandatory = false)
  public String priority = "";

  /**
   * Java serialization compares this value on read, so changing it breaks compatibility with
   * earlier serialized forms.
   */
  private static final long serialVersionUID = 661102899L;

}
