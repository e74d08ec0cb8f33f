package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This structure represents the key of a DPErrorInformation.<p/>
 */
public final class DPErrorInformationKey extends Struct<DPErrorInformationKey> {

  /**
   * The ID of the DPErrorInformation.
   */
  @DomainDefinitionAnnotation(main = "DP_INST_DATA_ID",mandatory=false, base = "DP_INST_DATA_ID")
  public long instDataID = 0;

  /**
   * The key is the single instDataID, which starts at 0. Serialization checks this value on read.
   */
  private static final long serialVersionUID = 999795048L;
}
