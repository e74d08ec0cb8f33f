/*
 * Holds descriptive data for one parameter of a process definition. It carries the parameter name,
 * the process definition name, a description, a default value and an integer version number.
 */
package norvora.util.internal.batch.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * defaultValue is in the BP_PARAM_VALUE domain, the same one as paramValue in BatchParamValueDtls,
 * so it is also a string. The strings start empty, versionNo starts at zero, and none is marked
 * mandatory.
 */
public final class BatchParamDescDtls extends Struct<BatchParamDescDtls> {

  /** Application domain: BP_PARAM_DEF_NAME */
  @DomainDefinitionAnnotation(main = "BP_PARAM_DEF_NAME", mandatory = false, base = "BP_DEFINITION_NAME")
  public String paramName = "";

  /** Application domain: BP_PROC_DEF_NAME */
  @DomainDefinitionAnnotation(main = "BP_PROC_DEF_NAME", mandatory = false, base = "BP_DEFINITION_NAME")
  public String processDefName = "";

  /** Application domain: BP_PARAM_DESC */
  @DomainDefinitionAnnotation(main = "BP_PARAM_DESC", mandatory = false, base = "BP_DESCRIPTION")
  public String description = "";

  /** Application domain: BP_PARAM_VALUE */
  @DomainDefinitionAnnotation(main = "BP_PARAM_VALUE", mandatory = false, base = "BP_PARAM_VALUE")
  public String defaultValue = "";

  /** Application domain: VERSION_NO */
  @DomainDefinitionAnnotation(main = "VERSION_NO", mandatory = false, base = "VERSION_NO")
  public int versionNo = 0;

  /** Version Id. */
  private static final long serialVersionUID = -708022157L;

}
