/*
 * Carries only processRequestId, a long starting at zero, and unlike BatchParamValueKey it has no
 * parameter name.
 */
package norvora.util.internal.batch.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Final, and the class itself is Struct's type argument.
 */
public final class BatchParamValueReadmultiKey1 extends
    Struct<BatchParamValueReadmultiKey1> {

  /** Application domain: BP_PROCESS_REQ_ID */
  @DomainDefinitionAnnotation(main = "BP_PROCESS_REQ_ID", mandatory = false, base = "BP_PROCESS_REQ_ID")
  public long processRequestId = 0L;

  /** Version Id. */
  private static final long serialVersionUID = 999795048L;

}
