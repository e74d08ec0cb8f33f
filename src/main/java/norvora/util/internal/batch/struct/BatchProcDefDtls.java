/*
 * Ties a process definition name to three further strings, appName, className and opName, all
 * starting empty.
 */
package norvora.util.internal.batch.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Those three fields share the BP_EXE_NAME domain, and like processDefName they have the
 * BP_DEFINITION_NAME base. Their annotations are identical, so only the field names tell them
 * apart.
 */
public final class BatchProcDefDtls extends Struct<BatchProcDefDtls> {

  /** Application domain: BP_PROC_DEF_NAME */
  @DomainDefinitionAnnotation(main = "BP_PROC_DEF_NAME", mandatory = false, base = "BP_DEFINITION_NAME")
  public String processDefName = "";

  /** Application domain: BP_EXE_NAME */
  @DomainDefinitionAnnotation(main = "BP_EXE_NAME", mandatory = false, base = "BP_DEFINITION_NAME")
  public String appName = "";

  /** Application domain: BP_EXE_NAME */
  @DomainDefinitionAnnotation(main = "BP_EXE_NAME", mandatory = false, base = "BP_DEFINITION_NAME")
  public String className = "";

  /** Application domain: BP_EXE_NAME */
  @DomainDefinitionAnnotation(main = "BP_EXE_NAME", mandatory = false, base = "BP_DEFINITION_NAME")
  public String opName = "";

  /** Version Id. */
  private static final long serialVersionUID = 986343688L;

}
