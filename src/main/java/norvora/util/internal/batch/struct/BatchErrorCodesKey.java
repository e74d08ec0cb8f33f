/*
 * Carries only errorCodeID, the one field it shares with BatchErrorCodesDtls, and it starts as an
 * empty string.
 */
package norvora.util.internal.batch.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Final, and it passes its own type to Struct.
 */
public final class BatchErrorCodesKey extends Struct<BatchErrorCodesKey> {

  /** Application domain: BP_ERROR_CODE_ID */
  @DomainDefinitionAnnotation(main = "BP_ERROR_CODE_ID", mandatory = false, base = "BP_ERROR_CODE_ID")
  public String errorCodeID = "";

  /** Version Id. */
  private static final long serialVersionUID = -1726826593L;

}
