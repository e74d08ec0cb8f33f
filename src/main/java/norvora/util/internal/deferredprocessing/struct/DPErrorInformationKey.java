package norvora.util.internal.deferredprocessing.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Helper class to maintain the error details key.
 */
public final class DPErrorInformationKey extends Struct<DPErrorInformationKey> {

  /**
   * Single-field key on instDataID. The field starts at 0 until a caller sets it.
   */
  private static final long serialVersionUID = 999795048L;

  /*
   * The deferred processing unique ID for the instance data record.
   */
  @DomainDefinitionAnnotation(main = "DP_INST_DATA_ID", mandatory = false, base = "DP_INST_DATA_ID")
  public long instDataID = 0;

}
