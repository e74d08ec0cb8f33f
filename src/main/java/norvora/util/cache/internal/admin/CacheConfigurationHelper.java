package norvora.util.cache.internal.admin;

import norvora.util.cache.Cache;
import norvora.util.cache.CacheGroup;
import norvora.util.configuration.NorvoraConfigurationUtil;

import java.util.Collection;
import java.util.Observable;
import java.util.Observer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helper class for handling the configuration of the caches.
 * It is a utility class and should only be used by the Cache
 * Configuration Service and the Cache Manager.
 * 
 */
public final class CacheConfigurationHelper {

	private final static Logger kLog = Logger
			.getLogger(CacheConfigurationHelper.class.getName());

	private static final String kPreffix = "norvora.cache.";
	private static final String kSizeSuffix = "size";
	private static final String kEvictionPolicySuffix = "evictionPolicy";
	private static final String kTimeToIdleSuffix = "timeToIdle";
	private static final String kTimeToLiveSuffix = "timeToLive";
	private static final String kUseSoftReferences = "useSoftReferences";
	private static final String kAllSelector = "*";

	private static Pattern kPattern = Pattern.compile(new StringBuilder()
			.append(kPreffix.replace(".", "\\.")).append("([^\\.]+)\\.(.+)")
			.append("(\\.").append(kSizeSuffix).append("|\\.")
			.append(kEvictionPolicySuffix).append("|\\.")
			.append(kTimeToIdleSuffix).append("|\\.")
			.append(kTimeToLiveSuffix).append("|\\.")
			.append(kUseSoftReferences).append(")").toString());

	/**
	 * Utility class for observing changes on the
	 * {@link ApplicationConfiguration} instance and updating the caches as
	 * necessary.
	 * 
	 * Implementations of this class would provide a way to look up Cache
	 * Groups.
	 * 
	 */
	public static abstract class ApplicationConfigurationObserver implements
			Observer {

		/**
		 * Gets a collection of {@link CacheGroup} instances for a given cache
		 * group name identifier.
		 * 
		 * @param cacheGroupName
		 * @return the matching cache groups, or null if none is found
		 */
		public abstract Collection<CacheGroup> getCacheGroups(
				String cacheGroupName);

		/**
		 * {@inheritDoc}
		 * <p>
		 * Note that {@link #getCacheGroups(String)} can return a collection
		 * because when this configuration is used in webspheres it is not
		 * possible to determine which class loaders should be updated.
		 * 
		 * @param o
		 * @param arg
		 */
		public void update(Observable o, Object arg) {
			if (arg != null && arg instanceof String) {

				String key = (String) arg;
				if (key.startsWith(kPreffix)) {
					// This is probably a property we need to listen to
					String[] info = getCacheGroupAndCacheFromProperty(key);
					String cgName = info[0];
					Collection<CacheGroup> cgs = getCacheGroups(cgName);
					
					if (cgs != null) {

					    for(CacheGroup cg: cgs) {
						String cName = info[1];
						if (!kAllSelector.equals(cName)) {
							Cache c = cg.getCache(cName);
							if (c != null) {
								if (c instanceof ConfigurableCache) {
									applyCacheConfiguration(cgName,
											(ConfigurableCache<?, ?>) c);
								} else {
									kLog.log(Level.SEVERE, "Cache " + cName
											+ " is not configurable.");
								}
							} else {
								kLog.log(Level.SEVERE, "Cache " + cName
										+ " not found.");
							}
						} else {
							// a group-wide change: every cache of the group
							for (Cache c : cg.getCaches()) {
								if (c instanceof ConfigurableCache) {
									applyCacheConfiguration(cgName,
											(ConfigurableCache<?, ?>) c);
								}
							}
						}
					    }
					} else {
						kLog.log(Level.SEVERE, "Cache group " + cgName
								+ " not found.");
					}
				}
			}
		}
	}

	/**
	 * Thrown when a cache configuration property name cannot be parsed.
	 */
	public static class InvalidPropertyNameException extends
			IllegalArgumentException {

		/**
		 * Sets the property name into the message
		 * 
		 * @param property
		 */
		public InvalidPropertyNameException(String property) {
			super("The property name for cache configuration: " + property
					+ " is invalid: "
					+ "Could not find the cache group name and cache name.");
		}
	}

	private CacheConfigurationHelper() {
		// nothing here
	}

	/**
	 * Applies the cache configuration, for the specified cache. The
	 * configuration is derived from the properties of {@link ApplicationConfiguration}.
	 * 
	 * @param cacheGroupName
	 *          The name of the cache group this cache belongs to
	 * @param cache
	 *          The cache to be configured
	 */
	public static <K, V> void applyCacheConfiguration(String cacheGroupName,
			ConfigurableCache<K, V> cache) {
		Integer size = getCacheIntProperty(cacheGroupName, cache, kSizeSuffix);
		String evPol = getCacheStringProperty(cacheGroupName, cache,
				kEvictionPolicySuffix);
		CacheConfiguration.EvictionPolicy evPolEnum = null;
		if (evPol != null) {
			try {
				evPolEnum = Enum.valueOf(CacheConfiguration.EvictionPolicy.class,
						evPol.toUpperCase());
			} catch (IllegalArgumentException e) {
				kLog.log(Level.SEVERE, "Unrecognized eviction policy: " + evPol
						+ " for cache: " + cache.getName()
						+ ". The eviction policy was set to LRU.", e);
			}
		}
		Long timeToLive = getCacheLongProperty(cacheGroupName, cache,
				kTimeToLiveSuffix);
		Long timeToIdle = getCacheLongProperty(cacheGroupName, cache,
				kTimeToIdleSuffix);
		Boolean useSoftReferences = getCacheBooleanProperty(cacheGroupName, cache, kUseSoftReferences);
		CacheConfiguration conf = new CacheConfiguration(size, evPolEnum,
				timeToLive, timeToIdle, useSoftReferences);
		cache.configure(conf);
		if (kLog.isLoggable(Level.FINEST)) {
			kLog.log(Level.FINEST, "Cache " + cache.getName() + " in group "
					+ cacheGroupName + " configured with: "
					+ cache.getConfiguration());
		}
	}

	private static <K, V> Integer getCacheIntProperty(String cacheGroupName,
			ConfigurableCache<K, V> cache, String suffix) {
		Integer prop = NorvoraConfigurationUtil.getConfiguration().getInt(
				buildPropertyName(cacheGroupName, cache, suffix));
		if (prop != null) {
			return prop;
		} else {
			return NorvoraConfigurationUtil.getConfiguration().getInt(
					buildPropertyName(cacheGroupName, suffix));
		}
	}

	private static <K, V> Long getCacheLongProperty(String cacheGroupName,
			ConfigurableCache<K, V> cache, String suffix) {
		Long prop = NorvoraConfigurationUtil.getConfiguration().getLong(
				buildPropertyName(cacheGroupName, cache, suffix));
		if (prop != null) {
			return prop;
		} else {
			return NorvoraConfigurationUtil.getConfiguration().getLong(
					buildPropertyName(cacheGroupName, suffix));
		}
	}

	private static <K, V> Boolean getCacheBooleanProperty(String cacheGroupName,
			ConfigurableCache<K, V> cache, String suffix) {
		Boolean prop = NorvoraConfigurationUtil.getConfiguration().getBoolean(
				buildPropertyName(cacheGroupName, cache, suffix));
		if (prop != null) {
			return prop;
		} else {
			return NorvoraConfigurationUtil.getConfiguration().getBoolean(
					buildPropertyName(cacheGroupName, suffix));
		}
	}
	
	private static <K, V> String getCacheStringProperty(String cacheGroupName,
			ConfigurableCache<K, V> cache, String suffix) {
		String prop = NorvoraConfigurationUtil.getConfiguration().getString(
				buildPropertyName(cacheGroupName, cache, suffix));
		if (prop != null) {
			return prop;
		} else {
			return NorvoraConfigurationUtil.getConfiguration().getString(
					buildPropertyName(cacheGroupName, suffix));
		}
	}

	private static <K, V> String buildPropertyName(String cacheGroupName,
			ConfigurableCache<K, V> cache, String suffix) {
		return kPreffix + cacheGroupName + "." + cache.getName() + "." + suffix;
	}
	
	private static String buildPropertyName(String cacheGroupName, String suffix) {
	  return kPreffix + cacheGroupName + "." + kAllSelector + "." + suffix;
	}

	private static String[] getCacheGroupAndCacheFromProperty(String prop) {
		Matcher matcher = kPattern.matcher(prop);
		if (matcher.find()) {
			if (matcher.groupCount() >= 2) {
				String[] ret = new String[2];
				ret[0] = matcher.group(1);
				ret[1] = matcher.group(2);
				return ret;
			} else {
				throw new InvalidPropertyNameException(prop);
			}
		} else {
			throw new InvalidPropertyNameException(prop);
		}
	}
}
