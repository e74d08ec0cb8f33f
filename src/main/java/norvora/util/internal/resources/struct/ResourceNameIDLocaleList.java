package norvora.util.internal.resources.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * This structure contains a list of entries in the RS_RESOURCES_IDX table.
 *
 */
public final class ResourceNameIDLocaleList extends Struct<ResourceNameIDLocaleList> { /** @see java.io.Serializable */ private static final long serialVersionUID = -745061092L;
  /**
   * The list reference is final, so callers fill or clear it in place.
   */
  public final ValueList<ResourceNameIDLocale> dtls = new ValueList<ResourceNameIDLocale>(ResourceNameIDLocale.class);
}
