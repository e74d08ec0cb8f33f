package norvora.util.internal.misc.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Details of a key range
 */
public final class KeySetRangeDtls extends
  Struct<KeySetRangeDtls> {
  /**
   * notificationBlock uses the KS_UNIQUE_ID domain, the same as nextUniqueIdBlock, so it holds a
   * value of the same ID type. KeySetRangeKey holds only keySetCode, without the group or range
   * number.
   */
  private static final long serialVersionUID = 284798590L;

  /**
   * Unique identifier for the key set.
   */
  @DomainDefinitionAnnotation(
    main = "KS_CODE",
    mandatory = false,
    base = "KS_CODE"
  )
  public String keySetCode = "";

  /**
   * Unique identifier for the group.
   */
  @DomainDefinitionAnnotation(
    main = "KS_GROUP",
    mandatory = false,
    base = "KS_GROUP"
  )
  public int groupNumber = 0;

  /**
   * Identifier of the key range.
   */
  @DomainDefinitionAnnotation(
    main = "KS_RANGE",
    mandatory = false,
    base = "KS_RANGE"
  )
  public int rangeNumber = 0;

  /**
   * Notification block of the key range.
   */
  @DomainDefinitionAnnotation(
    main = "KS_UNIQUE_ID",
    mandatory = false,
    base = "KS_UNIQUE_ID"
  )
  public long notificationBlock = 0L;
}
