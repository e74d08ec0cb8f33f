/*
 * Describes one parameter of a process definition with three strings: the parameter name, the
 * process definition name and the parameter type. Each is empty until set.
 */
package norvora.util.internal.batch.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * All three annotations share BP_DEFINITION_NAME as their base, while their main names differ;
 * none is mandatory.
 */
public final class BatchParamDefDtls extends Struct<BatchParamDefDtls> {

  /** Application domain: BP_PARAM_DEF_NAME */
  @DomainDefinitionAnnotation(main = "BP_PARAM_DEF_NAME", mandatory = false, base = "BP_DEFINITION_NAME")
  public String paramName = "";

  /** Application domain: BP_PROC_DEF_NAME */
  @DomainDefinitionAnnotation(main = "BP_PROC_DEF_NAME", mandatory = false, base = "BP_DEFINITION_NAME")
  public String processDefName = "";

  /** Application domain: BP_PARAM_TYPE */
  @DomainDefinitionAnnotation(main = "BP_PARAM_TYPE", mandatory = false, base = "BP_DEFINITION_NAME")
  public String paramType = "";

  /** Version Id. */
  private static final long serialVersionUID = -226424645L;

}
