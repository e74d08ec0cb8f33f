/*
 * Carries a single process instance count as a Struct value, so it can be passed wherever a Struct
 * is expected.
 */
package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/** Process instance count. */

public final class ProcessInstanceCount 	extends
	Struct<ProcessInstanceCount> {

  /** Number of records. */

  @DomainDefinitionAnnotation(main = "DP_PROCESS_INSTANCE_COUNT", mandatory = false, base = "DP_PROCESS_INSTANCE_COUNT")
  public int numberOfRecords = 0;

  private static final long serialVersionUID = 340908721L;


  /**
   * The count stays 0 until it is assigned.
   */
  public ProcessInstanceCount() {}

}
