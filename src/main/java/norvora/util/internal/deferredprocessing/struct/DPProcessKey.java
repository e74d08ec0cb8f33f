package norvora.util.internal.deferredprocessing.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 *  Represents details of a deferred processing process.
 */
public final class DPProcessKey extends Struct<DPProcessKey> {

  /**
   * Single processName field. It shares its serialization ID with CodeTableName and
   * ParentCodeTable, which Java checks per class.
   */
  private static final long serialVersionUID = -1726826593L;

  /**
   * The name of the process for the deferred processing.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_NAME", mandatory = false, base = "WORKFLOW_PROCESS_NAME")
  public String processName = "";

}
