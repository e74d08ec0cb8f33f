package norvora.util.internal.deferredprocessing.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Represents details of a deferred processing overflow error.
 */
public final class DPErrorInformationOverflowDtls extends
  Struct<DPErrorInformationOverflowDtls> {

  /**
   * exceptionDesc here uses the DP_EXCEPTION_DESC_OVERFLOW domain, not DP_EXCEPTION_DESC as in
   * DPErrorInformationDtls, so its rules come from a different domain definition.
   */
  private static final long serialVersionUID = 137040931L;

  /**
   * The deferred processing unique instance data ID.
   */
  @DomainDefinitionAnnotation(main = "DP_INST_DATA_ID", mandatory = false, base = "DP_INST_DATA_ID")
  public long instDataID = 0;

  /**
   * The error message details.
   */
  @DomainDefinitionAnnotation(main = "DP_EXCEPTION_DESC_OVERFLOW", mandatory = false, base = "DP_EXCEPTION_DESC_OVERFLOW")
  public String exceptionDesc = "";

}
