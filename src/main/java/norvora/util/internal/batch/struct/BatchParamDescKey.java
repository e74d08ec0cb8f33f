/*
 * Carries paramName and processDefName, with the same fields and annotations as BatchParamDefKey,
 * here used for the parameter description records.
 */
package norvora.util.internal.batch.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Both strings start empty, and it passes itself to Struct as the type argument.
 */
public final class BatchParamDescKey extends Struct<BatchParamDescKey> {

  /** Application domain: BP_PARAM_DEF_NAME */
  @DomainDefinitionAnnotation(main = "BP_PARAM_DEF_NAME", mandatory = false, base = "BP_DEFINITION_NAME")
  public String paramName = "";

  /** Application domain: BP_PROC_DEF_NAME */
  @DomainDefinitionAnnotation(main = "BP_PROC_DEF_NAME", mandatory = false, base = "BP_DEFINITION_NAME")
  public String processDefName = "";

  /** Version Id. */
  private static final long serialVersionUID = -552084634L;

}
