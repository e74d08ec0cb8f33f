package norvora.util.cache;

import norvora.util.cache.exception.CacheGroupNameAlreadyExists;
import norvora.util.cache.exception.InvalidCacheGroupName;

import java.io.InputStream;

/**
 * Provides functionality for creating cache groups.
 *
 */
public interface CacheGroupFactory {

  /**
   * Use the configuration to establish a cluster of caches (called a cache
   * group) available using a particular name.
   *
   * @param cacheGroupName the cache group name
   * @param configuration the caching configuration
   *
   * @return the cache group
   *
   * @throws InvalidCacheGroupName if the cache group name is invalid
   * @throws CacheGroupNameAlreadyExists if a cache group with the specified
   * name already exists
   */
  CacheGroup createCacheGroup(String cacheGroupName,
    InputStream configuration) throws InvalidCacheGroupName,
      CacheGroupNameAlreadyExists;
}
