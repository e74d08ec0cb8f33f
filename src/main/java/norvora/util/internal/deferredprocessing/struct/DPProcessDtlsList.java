package norvora.util.internal.deferredprocessing.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * List of details of a deferred processing process definition.
 */
public final class DPProcessDtlsList extends Struct<DPProcessDtlsList> {

  /**
   * Final list reference. Callers add DPProcessDtls entries in place instead of replacing the
   * list.
   */
  private static final long serialVersionUID = -209540960L;

  /** List */
  public final ValueList<DPProcessDtls> dtls = new ValueList<DPProcessDtls>(
    DPProcessDtls.class);

}
