package norvora.util.internal.misc.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * A list of <code>GroupRangeDtls</code>objects.
 */
public final class GroupRangeDtlsList extends
  Struct<GroupRangeDtlsList> {
  /**
   * The list field is final, so entries are changed through it and never by reassignment. The
   * element class is passed because the type argument is erased at runtime.
   */
  private static final long serialVersionUID = -1990660068L;

  /** A list of GroupRangeDtls objects */
  public final ValueList<GroupRangeDtls> dtls = new ValueList<GroupRangeDtls>(
    GroupRangeDtls.class);
}
