/*
 * A Struct holding only a process request id, which starts at 0L and uses BP_PROCESS_REQ_ID as
 * both its main and its base domain.
 */
package norvora.util.internal.batch.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class BatchProcRequestKey extends Struct<BatchProcRequestKey> {

  @DomainDefinitionAnnotation(main = "BP_PROCESS_REQ_ID", mandatory = false, base = "BP_PROCESS_REQ_ID")
  public long processRequestId = 0L;

  private static final long serialVersionUID = 999795048L;

  public BatchProcRequestKey() {

    super();

  }

}
