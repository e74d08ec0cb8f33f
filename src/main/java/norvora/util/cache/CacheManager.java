package norvora.util.cache;

import norvora.util.cache.exception.CacheGroupNameAlreadyExists;
import norvora.util.cache.exception.InvalidCacheGroupName;
import norvora.util.cache.internal.admin.CacheConfigurationHelper;
import norvora.util.cache.internal.impl.CacheProvider;
import norvora.util.cache.internal.impl.ThreadLocalCacheGroup;
import norvora.util.cache.internal.impl.ehcache.EhcacheCacheProvider;
import norvora.util.configuration.NorvoraConfigurationUtil;
import norvora.util.reflection.ReflectionUtils;
import norvora.util.runtime.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Performs cache operations. Use this to create new cache instances, or to
 * fetch existing ones. There are several ways of performing a cache operation,
 * through the use of event listeners and caching of return values.
 *
 *
 */
public final class CacheManager {

  /** System logger */
  private static final Logger kLog = Logger.getLogger(CacheManager.class.getName());

  /**
   * Name of the property specifying which cache provider to use.
   *
   * <p>
   * This property can be overriden in the <code>cache.properties</code>
   * resource.
   */
  private static final String kCacheProvider = "cache-provider";

  /**
   * Name of the property specifying a configuration file for cache when running
   * in an application server.
   *
   * <p>
   * This property can be overriden in the <code>cache.properties</code>
   * resource.
   */
  private static final String kCacheConfigurationFile = "cache-configuration-file";

  /**
   * Name of the property specifying a configuration file for cache when
   * <strong>NOT</strong> running in an application server.
   *
   * <p>
   * This property can be overriden in the <code>cache.properties</code>
   * resource.
   */
  private static final String kCacheConfigurationNoAppServerFile = "cache-configuration-no-appserver-file";

  /** @see #getDefaultCacheGroup() */
  private static final String kDefaultCacheGroupName = "norvora-group";

  /** @see #getCacheGroupFactory() */
  private static volatile CacheProvider stCacheProvider;

  /** @see #getDefaultCacheGroup() */
  private static volatile Map<String, CacheGroup> stRegisteredCacheGroups;

  /** Manages thread local cache groups. */
  private static volatile ThreadLocal<ThreadLocalCacheGroup> stThreadLocalCacheGroup;

  /** Whether the internal structures have been initialised. */
  private static volatile boolean stIsInitialized = false;

  // Initialisation is attempted here; if it fails, the public methods retry it
  // through initializeIfNeeded().
  static {
    // A failure here is only logged, so the class still loads and the first public call retries
    // through initializeIfNeeded().
    try {
      initialize();
    } catch (Throwable e) {
      kLog.log(Level.SEVERE, "Failed to initialize CacheManager.", e);
    }

  }

  /**
   * Private constructor to prevent the creation of instances of this class.
   */
  private CacheManager() {
    // No-op.
  }

  /**
   * Initialises the internal structures neeeded to keep track of caches groups.
   */
  private static synchronized void initialize() {

    // Several threads may pass the unsynchronized check in initializeIfNeeded(). They arrive here
    // one at a time under the class lock, and only the first does the work.
    if (stIsInitialized) {
      // Not initialising again the cache manager if already initialized!
      return;
    }

    // Custom configuration: located and merged.
    Properties props = new Properties();

    // Default values.
    props.setProperty(kCacheProvider,
      "norvora.util.cache.internal.impl.ehcache.EhcacheCacheProvider");
    // Defaults are set before cache.properties is loaded, so any key in that resource overrides
    // them and absent keys keep the defaults.
    props.setProperty(kCacheConfigurationFile, "cache.config");
    props.setProperty(kCacheConfigurationNoAppServerFile,
      "cache-no-appserver.config");

    try {
      // The name is relative, so the resource is looked up in this class's package. A missing
      // resource yields null and the defaults stay in effect.
      InputStream isProps = CacheManager.class.getResourceAsStream("cache.properties");
      if (isProps != null) {
        props.load(isProps);
      }
      if (kLog.isLoggable(Level.FINEST)) {
        kLog.log(Level.FINEST, "Properties: " + props);
      }
    } catch (IOException e) {

      kLog.log(Level.SEVERE,
        "Failed to read cache configuration. Using default values.", e);
      if (kLog.isLoggable(Level.FINEST)) {
        kLog.log(Level.FINEST, "Default properties: " + props);
      }
    }

    // Install caching provider.
    try {
      // Any failure counts, including an unknown class, no usable no-arg constructor, or a class
      // that is not a CacheProvider (ClassCastException). Each one falls back to the Ehcache
      // provider.
      String factoryClassName = props.getProperty(kCacheProvider).trim();
      Class<?> fc = ReflectionUtils.getClass(factoryClassName);
      stCacheProvider = (CacheProvider) fc.newInstance();
    } catch (Exception ex) {
      kLog.log(Level.SEVERE,
        "Failed to install the configured cache provider. Falling back on the default one.",
        ex);
      stCacheProvider = new EhcacheCacheProvider();
      if (kLog.isLoggable(Level.FINEST)) {
        kLog.log(Level.FINEST, "Installed the default caching provider: "
          + stCacheProvider);
      }
    }

    // Cache configuration file.
    String resource = props.getProperty(kCacheConfigurationFile).trim();
    // Outside an application server, the no-appserver file replaces the one chosen above.
    if (!RuntimeEnvironment.runningInAppServer()) {
      resource = props.getProperty(kCacheConfigurationNoAppServerFile).trim();
    }

    // Install cache groups.
    stRegisteredCacheGroups = new ConcurrentHashMap<>();

    // Default cache group.
    InputStream isConfig = CacheManager.class.getResourceAsStream(resource);
    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST, "Cache configuratin file: " + resource);
    }
    try {
      // The unchecked variant is required: createCacheGroup would call initializeIfNeeded() while
      // stIsInitialized is still false and re-enter this method. The stream may be null if the
      // resource is missing.
      createCacheGroupNoInitCheck(kDefaultCacheGroupName, isConfig);
    } catch (CacheGroupNameAlreadyExists e) {
      // Impossible to get here:
      // 1. The default group name is unique.
      // 2. This section is executed only at init time.
      kLog.log(Level.SEVERE, "Failed to create the default cache group.", e);

    }

    // Thread local caching.
    stThreadLocalCacheGroup = new ThreadLocal<ThreadLocalCacheGroup>() {
      protected ThreadLocalCacheGroup initialValue() {
        return new ThreadLocalCacheGroup();
      }
    };

    try {
      // These are copied to locals so the hook shuts down the groups and provider of this
      // initialisation, even if the fields are replaced after a shutdown() and a later
      // re-initialisation.
      final Map<String, CacheGroup> cgs = stRegisteredCacheGroups;
      final CacheProvider cp = stCacheProvider;
      Runtime.getRuntime().addShutdownHook(new Thread() {
        // Shuts down all caches.
        public void run() {
          try {
            shutdownCaches(cgs.values(), cp);
          } catch (Throwable e) {
            e.printStackTrace();
          }
        }
      });
      if (kLog.isLoggable(Level.FINEST)) {
        kLog.log(Level.FINEST, "Added shut down hook.");
      }
    } catch (Exception e) {
      kLog.log(Level.WARNING,
        "Failed to install the JVM shut down hook to shut down caching.", e);
    }

    // The flag is set only after every field is assigned; the volatile write makes them visible to
    // threads that read true. It must also precede the observer below, because the observer calls
    // getCacheGroup, which would otherwise re-enter initialize().
    stIsInitialized = true;
    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST, "Initialized ok.");
    }

    // Hook up the configuration observer.
    NorvoraConfigurationUtil.getConfiguration().getObservable().addObserver(
      new CacheConfigurationHelper.ApplicationConfigurationObserver() {

        @Override
        public Collection<CacheGroup> getCacheGroups(String name) {
          // An unknown group name yields null rather than an empty collection.
          CacheGroup cg = CacheManager.getCacheGroup(name);
          if (cg == null) {
            return null;
          } else {
            List<CacheGroup> lst = new LinkedList<>();
            lst.add(cg);
            return lst;
          }
        }

      });

  }

  /**
   * Always call this method in functions exposed by this class, as a
   * replacement to the static initialiser.
   */
  private static void initializeIfNeeded() {
    // This is a fast path without locking; initialize() repeats the check under the lock.
    if (!stIsInitialized) {
      // Note: initialize() synchronized itself.
      initialize();
    }
  }

  /**
   * Retrieves the default cache group belonging to the application.
   *
   * @return the default group for this application.
   */
  public static CacheGroup getDefaultCacheGroup() {
    initializeIfNeeded();
    // This may be null if creating the default group failed during initialisation.
    return stRegisteredCacheGroups.get(kDefaultCacheGroupName);

  }

  /**
   * Retrieves the cache group factory for this application. Custom cache groups
   * can be created using this cache group factory.
   *
   * @return the cache group factory for this application
   */
  public static CacheGroupFactory getCacheGroupFactory() {
    initializeIfNeeded();
    return stCacheProvider;
  }

  /**
   * Creates a group of caches.
   *
   * @param cacheGroupName name for the new group
   * @param configuration description of caches to establish
   *
   * @return non-<code>null</code> CacheGroup corresponding to the description.
   *
   * @throws CacheGroupNameAlreadyExists if there already is a cache with the
   * provided name.
   */
  public static synchronized CacheGroup createCacheGroup(
    String cacheGroupName, InputStream configuration)
    throws CacheGroupNameAlreadyExists, InvalidCacheGroupName {

    // The class lock is already held here, and initialize() takes the same lock, so the call
    // re-enters without blocking.
    initializeIfNeeded();

    return createCacheGroupNoInitCheck(cacheGroupName, configuration);
  }

  /**
   * This exists as an alternative to
   * {@link #createCacheGroup(String, InputStream)}. This method performs the
   * same action but <b>does not perform initialisation checks</b>, so it can
   * be called while the manager is being initialised.
   *
   * @param cacheGroupName name for the new group
   * @param configuration description of caches to establish
   *
   * @return non-<code>null</code> CacheGroup corresponding to the description.
   *
   * @throws CacheGroupNameAlreadyExists if there already is a cache with the
   * provided name.
   */
  private static CacheGroup createCacheGroupNoInitCheck(
    String cacheGroupName, InputStream configuration)
    throws CacheGroupNameAlreadyExists, InvalidCacheGroupName {

    // Check and put are atomic only because every caller holds the class lock. A duplicate name
    // throws before the provider is asked to create anything.
    if (stRegisteredCacheGroups.get(cacheGroupName) != null) {
      throw new CacheGroupNameAlreadyExists(cacheGroupName);
    }

    CacheGroup ret = stCacheProvider.createCacheGroup(cacheGroupName,
      configuration);
    // The group is registered only after the provider returns; if the provider throws, nothing is
    // registered.
    stRegisteredCacheGroups.put(cacheGroupName, ret);

    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST,
        "Created and registered cache group: " + cacheGroupName);
    }

    return ret;
  }

  /**
   * Retrieves the specified cache group.
   *
   * @param cacheGroupName name of the cache group to be retrieved.
   *
   * @return the cache group with requested name, or <code>null</code> if no
   * cache group with the specified name can be retrieved.
   */
  public static CacheGroup getCacheGroup(String cacheGroupName) {
    initializeIfNeeded();
    return stRegisteredCacheGroups.get(cacheGroupName);
  }

  /**
   * Get an unmodifiable collection of the registered cache group names.
   *
   *
   * @return a set containing the names of the registered cache groups
   */
  public static Set<String> getCacheGroupNames() {
    initializeIfNeeded();
    // This is a read-only view of the live map, not a snapshot, so groups registered later show up
    // in it.
    return Collections.unmodifiableSet(stRegisteredCacheGroups.keySet());
  }

  /**
   * Gets an unmodifiable collection of the registered cache groups.
   *
   *
   * @return a collection containing the registered cache groups
   */
  public static Collection<CacheGroup> getCacheGroups() {
    initializeIfNeeded();
    return Collections.unmodifiableCollection(stRegisteredCacheGroups.values());
  }

  /**
   * Fetches the thread local cache group of the calling thread.
   *
   * @return a thread local cache group instance.
   */
  public static CacheGroup getThreadLocalCacheGroup() {
    initializeIfNeeded();
    // Each thread gets its own group, created on that thread's first call.
    return stThreadLocalCacheGroup.get();
  }

  /**
   * Creates a new thread local cache group.
   *
   * @return a new thread local cache group. It is never <code>null</code>.
   *
   */
  public static CacheGroup createThreadLocalCacheGroup() {
    // The new group is not registered, not bound to the calling thread, and does not trigger
    // initialisation.
    return new ThreadLocalCacheGroup();
  }

  /**
   * Shuts down an clears the internal structures.
   * <p>
   * A JVM shut down hook already shuts down the caches, so this should rarely
   * need to be called directly.
   */
  public synchronized static void shutdown() {
    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST, "Shutting down...");
    }
    if (!stIsInitialized) {
      // Nothing to close.
      return;
    }

    // The groups stay in the map. Once the flag is cleared, the next public call re-runs
    // initialize(), which replaces the map and creates a new default group.
    shutdownCaches(stRegisteredCacheGroups.values(), stCacheProvider);
    stIsInitialized = false;
    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST, "Shut down.");
    }
  }

  /**
   * Shuts down the supplied caches and cache provider.
   *
   * @param caches The caches to shutdown.
   * @param cacheProvider The cache provider to shutdown.
   */
  private static void shutdownCaches(Collection<CacheGroup> caches,
    CacheProvider cacheProvider) {

    for (CacheGroup cacheGroup : caches) {
      cacheGroup.shutdown();
    }
    // The provider goes last so groups shut down while it still works. If a group's shutdown
    // throws, the remaining groups and the provider are skipped.
    cacheProvider.shutdown();

  }

}
