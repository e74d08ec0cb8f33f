package norvora.util.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Process name details.
 *
 */
@SuppressWarnings("all")
public final class ProcessNameDetails extends Struct<ProcessNameDetails> {

  // BEGIN FIELDS
  /** Human readable name of process */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_NAME",
    mandatory = false,
    base = "WORKFLOW_PROCESS_NAME")
  public String processName = "";

  // END FIELDS

  /** Identifier of the _class file for ProcessNameDetails validation. */
  private static final long serialVersionUID = -1726826593L;
}
