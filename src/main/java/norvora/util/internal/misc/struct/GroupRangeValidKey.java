package norvora.util.internal.misc.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Key of a valid group key range.
 */
public final class GroupRangeValidKey extends
  Struct<GroupRangeValidKey> {
  /**
   * The key is the group and range numbers together, and both default to 0. The fields and the UID
   * are the same as in GroupRangeKey.
   */
  private static final long serialVersionUID = -1217002891L;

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
}
