package norvora.util.internal.resources.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * This structure contains a list of Application Server Resource details.
 *
 */
public final class AppResourceDtlsList extends Struct<AppResourceDtlsList> { /** @see java.io.Serializable */ private static final long serialVersionUID = 1967943222L;
  /**
   * The list reference is final, so callers add to or clear this list instead of replacing it.
   */
  public final ValueList<AppResourceDtls> dtls = new ValueList<AppResourceDtls>(AppResourceDtls.class);
}
