package norvora.util.internal.misc.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Details of a minimal read of key set.
 */
public final class KeyServerMinimalRead extends
  Struct<KeyServerMinimalRead> {
  /**
   * This record is a subset of KeyServerDtls and omits the code, the annotation and lastUpdated.
   * The fields keep the same domains as in the full record, so values move between the two
   * unchanged.
   */
  private static final long serialVersionUID = 539741426L;

  /**
   * indicates if the key to be returned is machine generated or keyed by human
   * key.
   */
  @DomainDefinitionAnnotation(
    main = "KS_HUMAN_READABLE",
    mandatory = false,
    base = "KS_HUMAN_READABLE"
  )
  public boolean humanReadable = false;

  /**
   * Start of next key range
   */
  @DomainDefinitionAnnotation(
    main = "KS_UNIQUE_ID",
    mandatory = false,
    base = "KS_UNIQUE_ID"
  )
  public long nextUniqueIdBlock = 0L;

  /**
   * Key block generation strategy
   */
  @DomainDefinitionAnnotation(
    main = "CT_KEY_BLOCK_GENERATION",
    mandatory = false,
    base = "CT_KEY_BLOCK_GENERATION"
  )
  public String strategy = "";
}
