package norvora.util.internal.deferredprocessing.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * List of details of a deferred processing process instances.
 */
public final class DPProcessInstanceDtlsList extends
  Struct<DPProcessInstanceDtlsList> {

  /**
   * Final list reference. Fill it in place with DPProcessInstanceDtls entries.
   */
  private static final long serialVersionUID = -1398732617L;

  /** List */
  public final ValueList<DPProcessInstanceDtls> dtls = new ValueList<DPProcessInstanceDtls>(
    DPProcessInstanceDtls.class);

}
