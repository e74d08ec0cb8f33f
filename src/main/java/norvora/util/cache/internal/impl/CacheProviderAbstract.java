package norvora.util.cache.internal.impl;

import norvora.util.cache.CacheGroup;
import norvora.util.cache.exception.CacheGroupNameAlreadyExists;
import norvora.util.cache.exception.InvalidCacheGroupName;

import java.io.InputStream;

/**
 * An abstract cache provider that performs common validations.
 *
 */
public abstract class CacheProviderAbstract implements CacheProvider {

  protected CacheProviderAbstract() {
    // no-arg constructor
  }

  public CacheGroup createCacheGroup(String name, InputStream configuration)
    throws InvalidCacheGroupName {
    // Validation runs first, so doCreateCacheGroup never receives a name containing a dot.
    validateCacheGroupName(name);
    return doCreateCacheGroup(name, configuration);
  }

  /**
   * Create a cache group.
   *
   * @param name The name of the cache group.
   * @param configuration The configuration for the cache group.
   * @return A cache group implementation, depending on what cache provider is
   *         being used.
   */
  protected abstract CacheGroup doCreateCacheGroup(String name,
    InputStream configuration);

  /**
   * Validate a cache group name.
   *
   * @param name The cache group name to validate.
   * @throws InvalidCacheGroupName If the name contains a dot.
   * @throws CacheGroupNameAlreadyExists If the name is already in use.
   */
  protected void validateCacheGroupName(String name)
    throws InvalidCacheGroupName, CacheGroupNameAlreadyExists {
    // A name such as "users.eu" is rejected, and a null name throws NullPointerException.
    // Subclasses can override this method to add further checks.
    if (name.contains(".")) {
      throw new InvalidCacheGroupName(name);
    }
  }
}
