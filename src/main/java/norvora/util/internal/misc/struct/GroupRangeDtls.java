package norvora.util.internal.misc.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Details of a key range
 */
public final class GroupRangeDtls extends
  Struct<GroupRangeDtls> {
  /**
   * groupNumber and rangeNumber are GroupRangeKey's fields, and insertOrder is the only addition.
   * The fields and the UID are the same as in GroupRangeValidDtls, which is harmless because the
   * ID is checked per class.
   */
  private static final long serialVersionUID = -851720650L;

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
   * Insertion order of the range.
   */
  @DomainDefinitionAnnotation(
    main = "KS_INSERT_ORDER",
    mandatory = false,
    base = "KS_INSERT_ORDER"
  )
  public int insertOrder = 0;
}
