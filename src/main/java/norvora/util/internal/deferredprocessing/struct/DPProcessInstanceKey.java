package norvora.util.internal.deferredprocessing.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Represents details of a deferred processing process instance key.
 */
public final class DPProcessInstanceKey extends Struct<DPProcessInstanceKey> {

  /**
   * Keyed by instanceID in the WORKFLOW_PROCESS_INST_ID domain, not by instDataID. The field
   * starts at 0.
   */
  private static final long serialVersionUID = 999795048L;

  /**
   * The instance Id of the process instance.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_INST_ID", mandatory = false, base = "WORKFLOW_PROCESS_INST_ID")
  public long instanceID = 0;

}
