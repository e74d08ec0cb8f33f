/*
 * Holds the parameter name and the process request identifier, which are the fields of
 * BatchParamValueDtls other than paramValue.
 */
package norvora.util.internal.batch.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * paramName starts as an empty string and processRequestId at zero; neither annotation is
 * mandatory.
 */
public final class BatchParamValueKey extends Struct<BatchParamValueKey> {

  /** Application domain: BP_PARAM_DEF_NAME */
  @DomainDefinitionAnnotation(main = "BP_PARAM_DEF_NAME", mandatory = false, base = "BP_DEFINITION_NAME")
  public String paramName = "";

  /** Application domain: BP_PROCESS_REQ_ID */
  @DomainDefinitionAnnotation(main = "BP_PROCESS_REQ_ID", mandatory = false, base = "BP_PROCESS_REQ_ID")
  public long processRequestId = 0L;

  /** Version Id. */
  private static final long serialVersionUID = -276632772L;

}
