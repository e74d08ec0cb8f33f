package norvora.util.internal.resources.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * This structure contains a list of NSResource details. NSResources are for DesignTimeResources.
 *
 */
public final class NSResourceDetailsList extends Struct<NSResourceDetailsList> { /** @see java.io.Serializable */ private static final long serialVersionUID = -1012028669L;
  /**
   * The list reference is final, so callers fill or clear it in place.
   */
  public final ValueList<NSResourceDetails> dtls = new ValueList<NSResourceDetails>(NSResourceDetails.class);
}
