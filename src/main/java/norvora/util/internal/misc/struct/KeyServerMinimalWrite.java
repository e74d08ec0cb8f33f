package norvora.util.internal.misc.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * Details of a minimal write of key set.
 */
public final class KeyServerMinimalWrite extends
  Struct<KeyServerMinimalWrite> {
  /**
   * This record is a subset of KeyServerDtls holding only lastUpdated and nextUniqueIdBlock. A
   * write through it touches just those two fields.
   */
  private static final long serialVersionUID = 1793518396L;

  /**
   * Date and time at which the key set was last updated.
   */
  @DomainDefinitionAnnotation(
    main = "KS_LAST_UDPATED",
    mandatory = false,
    base = "KS_LAST_UDPATED"
  )
  public DateTime lastUpdated = DateTime.kZeroDateTime;

  /**
   * Start of next key range
   */
  @DomainDefinitionAnnotation(
    main = "KS_UNIQUE_ID",
    mandatory = false,
    base = "KS_UNIQUE_ID"
  )
  public long nextUniqueIdBlock = 0L;
}
