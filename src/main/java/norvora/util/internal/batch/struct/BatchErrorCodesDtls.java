/*
 * Holds one error-code record in three public mutable fields: a string identifier, an integer code
 * and an integer version number. The string starts empty and both integers start at zero.
 */
package norvora.util.internal.batch.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Final, so it cannot be subclassed. It passes its own type to Struct as the type argument, and
 * none of its domain annotations is marked mandatory.
 */
public final class BatchErrorCodesDtls extends Struct<BatchErrorCodesDtls> {

  /** Application domain: BP_ERROR_CODE_ID */
  @DomainDefinitionAnnotation(main = "BP_ERROR_CODE_ID", mandatory = false, base = "BP_ERROR_CODE_ID")
  public String errorCodeID = "";

  /** Application domain: BP_ERROR_CODE */
  @DomainDefinitionAnnotation(main = "BP_ERROR_CODE", mandatory = false, base = "BP_ERROR_CODE")
  public int errorCode = 0;

  /** Application domain: VERSION_NO */
  @DomainDefinitionAnnotation(main = "VERSION_NO", mandatory = false, base = "VERSION_NO")
  public int versionNo = 0;

  /** Version Id. */
  private static final long serialVersionUID = -244093300L;

}
