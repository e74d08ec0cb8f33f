/*
 * A Struct with a single process definition name, declared with the same domain, default and
 * serialVersionUID as BatchProcDescKey.
 */
package norvora.util.internal.batch.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class BatchProcDescReadmultiKey extends Struct<BatchProcDescReadmultiKey> {

  @DomainDefinitionAnnotation(main = "BP_PROC_DEF_NAME", mandatory = false, base = "BP_DEFINITION_NAME")
  public String processDefName = "";

  private static final long serialVersionUID = -1726826593L;

  public BatchProcDescReadmultiKey() {

    super();

  }

}
