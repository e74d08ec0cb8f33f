package norvora.util.internal.misc.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Key of a cache version record.
 */
public final class CacheVersionKey extends
  Struct<CacheVersionKey> {
  /**
   * A cache version is keyed by cache name alone. The UID is shared with other one-string structs,
   * which is harmless per class.
   */
  private static final long serialVersionUID = -1726826593L;

  /**
   * Unique identifier for the cache.
   */
  @DomainDefinitionAnnotation(
    main = "CACHE_NAME",
    mandatory = false,
    base = "CACHE_NAME"
  )
  public String cacheName = "";
}
