package norvora.util.internal.deferredprocessing.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Helper class to maintain the error details key.
 */
public final class DPErrorInformationOverflowKey extends
  Struct<DPErrorInformationOverflowKey> {

  /**
   * Same single instDataID field and serialization ID as DPErrorInformationKey. Java checks the ID
   * separately for each class.
   */
  private static final long serialVersionUID = 999795048L;

  /*
   * The instance ID of the deferred processing record.
   */
  @DomainDefinitionAnnotation(main = "DP_INST_DATA_ID", mandatory = false, base = "DP_INST_DATA_ID")
  public long instDataID = 0;

}
