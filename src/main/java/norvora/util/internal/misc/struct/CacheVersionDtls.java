package norvora.util.internal.misc.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Details of a cache version record.
 */
public final class CacheVersionDtls extends
  Struct<CacheVersionDtls> {
  /**
   * This record is CacheVersionKey's cacheName plus a long version number. The version defaults to
   * 0L and the name to an empty string.
   */
  private static final long serialVersionUID = -276632772L;

  /**
   * Unique identifier for the cache.
   */
  @DomainDefinitionAnnotation(
    main = "CACHE_NAME",
    mandatory = false,
    base = "CACHE_NAME"
  )
  public String cacheName = "";

  /**
   * Version number for the cache.
   */
  @DomainDefinitionAnnotation(
    main = "CACHE_VERSION_NUMBER",
    mandatory = false,
    base = "CACHE_VERSION_NUMBER"
  )
  public long cacheVersionNumber = 0L;
}
