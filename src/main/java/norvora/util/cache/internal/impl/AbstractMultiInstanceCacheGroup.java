/*
 * Gives out named caches in a group, creating each on first request, configuring it under the
 * group's name and keeping it so later requests return the same instance; subclasses supply the
 * cache itself through createCache. Every group registers itself with one helper shared by all
 * groups, and that helper's observer answers configuration changes by returning each live group
 * whose name matches, so several instances with one name all receive the new configuration.
 */
package norvora.util.cache.internal.impl;

import norvora.util.cache.Cache;
import norvora.util.cache.CacheGroup;
import norvora.util.cache.internal.admin.CacheConfigurationHelper;
import norvora.util.cache.internal.admin.ConfigurableCache;
import norvora.util.configuration.NorvoraConfigurationUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * An abstract cache group that can maintain multiple instances of caches.
 */
public abstract class AbstractMultiInstanceCacheGroup
  implements CacheGroup {

  /** Logger for this class. */
  private static final Logger kLog =
    Logger.getLogger(AbstractMultiInstanceCacheGroup.class.getName());

  /** A configuration helper shared by all multi-instance cache groups. */
  private static ConfigurationHelper stConfigurationHelper =
    new ConfigurationHelper();

  /**
   * A configuration helper for the cache group.
   */
  private static class ConfigurationHelper {

    /** Logger for this class. */
    private static final Logger kLog = Logger
      .getLogger(ConfigurationHelper.class.getName());

    /**
     * Weak keys let a group be garbage collected while still registered; only the key set is used,
     * so each value is null.
     */
    private Map<AbstractMultiInstanceCacheGroup, Object> registeredInstances =
      Collections
        .synchronizedMap(new WeakHashMap<AbstractMultiInstanceCacheGroup, Object>());

    /**
     * Runs once, as the static field's initializer, so a single observer serves every group.
     */
    public ConfigurationHelper() {
      // register observer to carry out an on-the-fly config change
      NorvoraConfigurationUtil.getConfiguration().getObservable()
        .addObserver(
          new CacheConfigurationHelper.ApplicationConfigurationObserver() {

            // Checks each live registered group and returns those whose name equals the changed
            // name; the result is empty when none match.
            @Override
            public Collection<CacheGroup> getCacheGroups(String name) {
              List<CacheGroup> ret = new LinkedList<CacheGroup>();
              for (AbstractMultiInstanceCacheGroup instance : registeredInstances
                .keySet()) {
                if (instance.getName().equals(name)) {
                  ret.add(instance);
                }
              }
              if (kLog.isLoggable(Level.FINEST)) {
                kLog
                  .finest("Cache configuration changed. Number of live multi-instance cache groups "
                    + "returned to have new configuration applied: " + ret.size()
                    + ". Total number of live registered multi-instance " + "cache groups: "
                    + registeredInstances.size());
              }
              return ret;
            }

          });
    }

    public void registerInstance(AbstractMultiInstanceCacheGroup micg) {
      registeredInstances.put(micg, null);
    }

  }

  /** The name of this group. */
  private final String name;

  /** A map of the caches in this group, keyed by name. */
  private final Map<String, Cache> caches = new HashMap<String, Cache>();

  /**
   * Constructor.
   *
   * @param name
   * The name of the cache group.
   */
  public AbstractMultiInstanceCacheGroup(String name) {
    this.name = name;
    stConfigurationHelper.registerInstance(this);
  }

  @SuppressWarnings({
    "unchecked", "rawtypes"
  })
  public synchronized <K, V> Cache<K, V> getCache(String cacheName) {
    // Synchronized, so two threads asking for the same new name create it only once.
    Cache ret = caches.get(cacheName);
    if (ret == null) {
      ret = createCache(cacheName);
      // Configuration is applied before the cache is stored, so getCache never hands out an
      // unconfigured cache; a result that is not a ConfigurableCache fails here and is not stored.
      CacheConfigurationHelper.applyCacheConfiguration(getName(), (ConfigurableCache) ret);
      caches.put(cacheName, ret);
      if (kLog.isLoggable(Level.FINEST)) {
        kLog.finest("Cache " + cacheName + " was created and configured.");
      }
    }
    return ret;
  }

  /**
   * The returned view is read-only but live, so it also shows caches created later.
   */
  public Set<String> getCacheNames() {
    return Collections.unmodifiableSet(caches.keySet());
  }

  public Collection<Cache> getCaches() {
    return Collections.unmodifiableCollection(caches.values());
  }

  public String getName() {
    return name;
  }

  /**
   * Called only from getCache, at most once per name unless creation fails.
   */
  protected abstract <K, V> Cache<K, V> createCache(String cacheName);

  public void shutdown() {
  }

}
