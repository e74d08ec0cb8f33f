/*
 * Builds Ehcache-backed cache groups: each group wraps a new CacheManager read from the given
 * configuration stream and named after the group. Shutdown stops every CacheManager in Ehcache's
 * shared list.
 */
package norvora.util.cache.internal.impl.ehcache;

import norvora.util.cache.CacheGroup;
import norvora.util.cache.internal.impl.CacheProviderAbstract;

import java.io.InputStream;

import net.sf.ehcache.CacheManager;

/**
 * A Cache provider that uses Ehcache as its caching implementation.
 */

public class EhcacheCacheProvider extends CacheProviderAbstract {

  @Override
  protected CacheGroup doCreateCacheGroup(String name, InputStream configuration) {
    CacheManager ehCg = new CacheManager(configuration);
    // EhcacheCacheGroup.getName returns this manager name.
    ehCg.setName(name);
    return new EhcacheCacheGroup(ehCg);
  }

  @Override
  public void shutdown() {
    // Always takes the first entry until the list is empty, so it stops every manager in the
    // process, not only those made here. The loop ends only if each shutdown removes its manager
    // from the list.
    while (!CacheManager.ALL_CACHE_MANAGERS.isEmpty()) {
      ((CacheManager) CacheManager.ALL_CACHE_MANAGERS.get(0)).shutdown();
    }
  }
}
