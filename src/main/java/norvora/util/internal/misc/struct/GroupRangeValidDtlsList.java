/*
 * Struct wrapping a typed list so many valid group key range records can pass as one value.
 */
package norvora.util.internal.misc.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * A list of <code>GroupRangeValidDtls</code>objects.
 */
public final class GroupRangeValidDtlsList extends
  Struct<GroupRangeValidDtlsList> {
  /**
   * Changing this breaks deserializing previously serialized instances.
   */
  private static final long serialVersionUID = -719808797L;

  /** A list of GroupRangeValidDtls objects */
  public final ValueList<GroupRangeValidDtls> dtls = new ValueList<GroupRangeValidDtls>(
    GroupRangeValidDtls.class);
}
