package norvora.util.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Key fields identifying a process.
 *
 */
@SuppressWarnings("all")
public final class ProcessNameKey extends Struct<ProcessNameKey> {

  // BEGIN FIELDS
  /** Human readable name of process Eg order pizza */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_NAME",
    mandatory = false,
    base = "WORKFLOW_PROCESS_NAME")
  public String processName = "";
  /** Unique process instance ID */
  @DomainDefinitionAnnotation(
    main = "DP_INST_DATA_ID",
    mandatory = false,
    base = "DP_INST_DATA_ID")
  public long instDataID = 0L;

  // END FIELDS

  /** Identifier of the _class file for ProcessNameKey validation. */
  private static final long serialVersionUID = -276632772L;
}
