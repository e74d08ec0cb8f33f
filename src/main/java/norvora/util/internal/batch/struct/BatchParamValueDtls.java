/*
 * Holds one parameter value for a process request: the parameter name, a long request identifier
 * and the value as a string. Each is empty or zero until set.
 */
package norvora.util.internal.batch.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * paramValue is in the BP_PARAM_VALUE domain, the same one as defaultValue in BatchParamDescDtls;
 * none of the three fields is mandatory.
 */
public final class BatchParamValueDtls extends Struct<BatchParamValueDtls> {

  /** Application domain: BP_PARAM_DEF_NAME */
  @DomainDefinitionAnnotation(main = "BP_PARAM_DEF_NAME", mandatory = false, base = "BP_DEFINITION_NAME")
  public String paramName = "";

  /** Application domain: BP_PROCESS_REQ_ID */
  @DomainDefinitionAnnotation(main = "BP_PROCESS_REQ_ID", mandatory = false, base = "BP_PROCESS_REQ_ID")
  public long processRequestId = 0L;

  /** Application domain: BP_PARAM_VALUE */
  @DomainDefinitionAnnotation(main = "BP_PARAM_VALUE", mandatory = false, base = "BP_PARAM_VALUE")
  public String paramValue = "";

  /** Version Id. */
  private static final long serialVersionUID = 1346400170L;

}
