package norvora.util.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Repository of all properties resources. The implementation of this store
 * pools the keys and values of the properties to reduce memory usage.
 *
 * <p>
 * Access to this store need not (indeed must not) be synchronized. Instead,
 * clients of this store should access correctly-synchronized collections, such
 * as {@link java.util.Collections#synchronizedMap}, when concurrent access of
 * the contents of the store is required.
 * </p>
 */
public class PropertiesStore {

  /** Initial capacity of the resource. */
  private static final int INITIAL_RESOURCE_CAPACITY = 1000;

  /** Initial capacity of the pool. */
  private static final int INITIAL_POOL_CAPACITY = 5000;

  /** Unknown modification time. */
  private static final long UNKNOWN_MOD_TIME = -1;

  /** Empty properties resource. */
  private static final PropertiesResourceMap EMPTY_MAP = new PropertiesResourceMap(
    new PropertiesResource("EMPTY"), null);

  /** The store for the properties. */
  private final Map<String, PropertiesResource> store = new HashMap<String, PropertiesResource>(
    INITIAL_RESOURCE_CAPACITY);

  /** Pool of strings. */
  private final Pool<String> stringPool = new Pool<String>(
    INITIAL_POOL_CAPACITY);

  /**
   * Adds a new properties resource to the store. If the properties is
   * <code>null</code> then that resource is treated as exists but currently
   * empty (will cause further searches to be made into the fallback locales).
   *
   * @param resourceName The name of the associated resource.
   * @param properties The set of properties.
   * @param locale The locale to which these properties apply.
   * @param lastModified The last modified time of these properties.
   */
  public void add(final String resourceName, final Properties properties,
    final Locale locale, final long lastModified) {

    // The resource entry is created on first use and kept even if every locale is later cleared.
    PropertiesResource resource = store.get(resourceName);
    if (resource == null) {
      resource = new PropertiesResource(resourceName);
      store.put(resourceName, resource);
    }
    // A null map is still stored under the locale. hasProperties then reports true, while lookups
    // skip it and fall through to the fallback locales.
    if (properties == null) {
      resource.add(null, locale);
    } else {
      // Keys and values go through the shared pool, so equal strings across resources and locales
      // share one instance.
      resource.add(new PropertiesMap(properties, lastModified, stringPool),
        locale);
    }
  }

  /**
   * Returns a property for the given resource with the given name and locale.
   *
   * @param resourceName Name of the resource.
   * @param key The property key.
   * @param locale The locale.
   * @return The value of the property, or <code>null</code> if no such property
   * exists.
   */
  public String get(final String resourceName, final String key,
    final Locale locale) {

    final PropertiesResource resource = store.get(resourceName);
    String value = null;
    if (resource != null) {
      value = resource.get(key, locale);
    }
    return value;
  }

  /**
   * Returns the set of properties for the given resource in the given locale
   * (properties of a more specialized locale take precedent). The set of
   * properties returned cannot be modified.
   *
   * @param resourceName The name of the resource.
   * @param locale The locale.
   * @return The set of properties.
   */
  public Map<String, String> getProperties(final String resourceName,
    final Locale locale) {

    final PropertiesResource resource = store.get(resourceName);
    if (resource != null) {
      return resource.getProperties(locale);
    } else {
      // A shared map with a null locale. Its single-key lookups find nothing, and all mutating
      // methods throw.
      return EMPTY_MAP;
    }
  }

  /**
   * Checks if any properties for the given resource in the given locale exists.
   *
   * @param resourceName The name of the resource.
   * @param locale The locale.
   * @return Whether any properties for the given resource in the given locale
   * exists or not.
   */
  public boolean hasProperties(final String resourceName, final Locale locale) {

    final PropertiesResource resource = store.get(resourceName);
    // This is true only for an exact entry under this locale (even a null one); fallback locales
    // are not consulted.
    return resource != null && resource.hasProperties(locale);
  }

  /**
   * Returns the resource's last modified.
   *
   * This is the maximum last modified of all the specializations.
   * If any of the specializations' last modified are
   * {@link #UNKNOWN_MOD_TIME} then
   * this last modified will also be {@link #UNKNOWN_MOD_TIME}.
   *
   * @param resourceName The name of the resource.
   * @param locale The locale.
   * @return The last modified of the properties.
   */
  public long getLastModified(final String resourceName, final Locale locale) {

    final PropertiesResource resource = store.get(resourceName);
    // An unknown resource reports UNKNOWN_MOD_TIME (-1).
    long lastModified = UNKNOWN_MOD_TIME;
    if (resource != null) {
      lastModified = resource.getLastModified(locale);
    }
    return lastModified;
  }

  /** Clears properties resources. */
  public void clear() {

    store.clear();
  }

  /**
   * Clears a given properties resources.
   *
   * @param resourceName The name of the resource.
   */
  public void clear(final String resourceName) {

    store.remove(resourceName);
  }

  /**
   * Clears given properties resources for a given locale.
   *
   * @param resourceName The name of the resource.
   * @param locale The locale.
   */
  public void clear(final String resourceName, final Locale locale) {

    final PropertiesResource resource = store.get(resourceName);
    if (resource != null) {
      resource.clear(locale);
    }
  }

  /**
   * Loads the properties from the given input stream. If an encoding is given
   * the characters are converted to ASCII and Unicode escapes before loading.
   *
   * @param input The input stream.
   * @param encoding The encoding (or <code>null</code>).
   * @return The newly loaded properties.
   * @throws IOException on IO exception thrown by underlying input stream.
   */
  public static Properties load(final InputStream input, final String encoding)
    throws IOException {

    final Properties props = new Properties();
    final InputStream propsStream;
    if (encoding != null) {
      propsStream = new Unicode2ASCIIInputStream(new InputStreamReader(input,
        encoding));
    } else {
      propsStream = input;
    }
    try {
      props.load(propsStream);
    } finally {
      // The stream is closed even if loading fails. Without an encoding this closes the caller's
      // own input stream.
      propsStream.close();
    }
    return props;
  }

  /**
   * Represents a properties resource.
   */
  public static class PropertiesResource {

    /** Name of the resource. */
    private final String resourceName;

    /** Set of all the properties in different locales. */
    private final Map<Locale, PropertiesMap> resource;

    /**
     * Construct a new <code>PropertiesResource</code> with the given name.
     *
     * @param resourceName Name of the resource.
     */
    PropertiesResource(final String resourceName) {

      this.resourceName = resourceName;
      this.resource = new HashMap<Locale, PropertiesMap>();
    }

    /**
     * Returns the name of the resource.
     *
     * @return The name of the resource.
     */
    public String getName() {

      return resourceName;
    }

    /**
     * Returns the last modified of the resource.
     *
     * This is the maximum last modified of all the specializations.
     * If any of the specializations' last modified are
     * {@link PropertiesStore#UNKNOWN_MOD_TIME} then
     * this last modified will also be {@link PropertiesStore#UNKNOWN_MOD_TIME}.
     *
     * @param locale The locale.
     * @return The last modified time.
     */
    public long getLastModified(final Locale locale) {

      // The result is still -1 when no locale in the fallback chain has a map.
      long lastModified = UNKNOWN_MOD_TIME;

      final Locale[] locales = LocaleUtils.getFallbackLocales(locale);
      PropertiesMap props;
      for (final Locale currentLocale : locales) {
        props = resource.get(currentLocale);
        if (props != null) {
          final long time = props.getLastModified();
          // One unknown time makes the whole result unknown, so further locales need not be
          // checked.
          if (time == UNKNOWN_MOD_TIME) {
            lastModified = UNKNOWN_MOD_TIME;
            break;
          } else if (time > lastModified) {
            // Otherwise the newest time wins. For example, maps at 100 and 250 give 250.
            lastModified = time;
          }
        }
      }
      return lastModified;
    }

    /**
     * Adds properties the given properties to the given locale.
     *
     * @param propertiesMap The properties.
     * @param locale The locale.
     */
    public void add(final PropertiesMap propertiesMap, final Locale locale) {

      // A later add for the same locale replaces the earlier map, and null is allowed.
      resource.put(locale, propertiesMap);
    }

    /**
     * Returns a property with the given name in the given locale.
     *
     * @param key The property key.
     * @param locale The locale.
     * @return The value of the property.
     */
    public String get(final String key, final Locale locale) {

      String value = null;
      PropertiesMap props;
      final Locale[] locales = LocaleUtils.getFallbackLocales(locale);
      for (final Locale currentLocale : locales) {
        props = resource.get(currentLocale);
        if (props != null) {
          // The first locale in the fallback array holding the key wins; null maps and missing
          // keys fall through to the next locale.
          value = props.get(key);
          if (value != null) {
            break;
          }
        }
      }
      return value;
    }

    /**
     * Returns whether properties exist for the given locale.
     *
     * @param locale The locale.
     * @return Whether properties exist for the given locale.
     */
    public boolean hasProperties(final Locale locale) {

      // This is an exact-locale check with no fallback.
      return resource.containsKey(locale);
    }

    /**
     * Clears properties for the given locale.
     *
     * @param locale The locale.
     */
    public void clear(final Locale locale) {

      resource.remove(locale);
    }

    /**
     * Returns the set of properties for this resource in the given locale.
     *
     * @param locale The locale.
     * @return The set of properties. The map cannot be modified.
     */
    public Map<String, String> getProperties(final Locale locale) {

      // A live view: later adds or clears on this resource show through it.
      return new PropertiesResourceMap(this, locale);
    }

    /**
     * Compares if two properties resources are the same. They are compared on
     * name only.
     *
     * @param object The properties resource to compare.
     * @return True if the two are the same.
     */
    @Override
    public boolean equals(final Object object) {

      if (this == object) {
        return true;
      }
      if (object instanceof PropertiesResource) {
        final PropertiesResource other = (PropertiesResource) object;
        // Names are compared by identity first so that two null names count as equal.
        if ((getName() == other.getName())
          || getName() != null && getName().equals(other.getName())) {
          return true;
        }
      }
      return false;
    }

    /**
     * Hash code of the resource. This method returns the same hash code as the
     * name of the resource. It fulfills the general contract of
     * {@link java.lang.Object#hashCode()}.
     *
     * @return The hash code
     */
    @Override
    public int hashCode() {

      // This matches equals, which compares on name only; a null name hashes to 0.
      if (getName() == null) {
        return 0;
      } else {
        return getName().hashCode();
      }
    }

    /**
     * Returns the set of entries in the resource for a given locale.
     *
     * @param locale The locale.
     * @return The set of entries.
     */
    public Set<Map.Entry<String, String>> entrySet(final Locale locale) {

      final Map<String, String> resultMap = new HashMap<String, String>();

      final Locale[] locales = LocaleUtils.getFallbackLocales(locale);
      PropertiesMap props;
      Set<Map.Entry<String, String>> currentSet;
      Iterator<Map.Entry<String, String>> entryIter;
      Map.Entry<String, String> currentEntry;
      // The array is walked from the end so that earlier locales in the fallback array overwrite
      // later ones, which gives the same precedence as get().
      for (int i = locales.length; i > 0; i--) {
        final Locale currentLocale = locales[i - 1];
        props = resource.get(currentLocale);
        if (props != null) {
          currentSet = props.entrySet();
          entryIter = currentSet.iterator();
          while (entryIter.hasNext()) {
            currentEntry = entryIter.next();
            resultMap.put(currentEntry.getKey(), currentEntry.getValue());
          }
        }
      }
      // The set belongs to a fresh map, so changes to it do not reach the store.
      return resultMap.entrySet();
    }

    /**
     * Returns if the resource for a given locale contains a given key, either
     * in the locale or any of its fallback locales.
     *
     * @param key The key.
     * @param locale The locale.
     * @return Whether the key is in the resource.
     */
    public boolean containsKey(final Object key, final Locale locale) {

      boolean result = false;

      final Locale[] locales = LocaleUtils.getFallbackLocales(locale);
      PropertiesMap props;
      for (final Locale currentLocale : locales) {
        props = resource.get(currentLocale);
        if (props != null) {
          // Like get(), this stops at the first locale whose map has the key.
          result = props.containsKey(key);
          if (result) {
            break;
          }
        }
      }
      return result;
    }
  }

  /**
   * Read-only map view of a {@link PropertiesResource} in a given locale. The
   * implementation in this class does not create a copy of the properties but
   * instead delegates to the {@link PropertiesResource} where necessary.
   *
   * <p>
   * Lookups of single keys use 'direct' access to the given
   * {@link PropertiesResource}, rather than calling its
   * {@link PropertiesResource#entrySet(Locale)} method which bundles all
   * properties into a single map.
   * </p>
   *
   */
  private static class PropertiesResourceMap implements Map<String, String> {

    /** The properties. */
    private final PropertiesResource properties;

    /** The locale. */
    private final Locale locale;

    /**
     * Constructs a new <code>PropertiesResourceMap</code>.
     *
     * @param properties The properties represented by the new map.
     * @param locale The locale to use for this representation.
     */
    public PropertiesResourceMap(final PropertiesResource properties,
      final Locale locale) {

      this.properties = properties;
      this.locale = locale;
    }

    /** {@inheritDoc} */
    public void clear() {

      throw new UnsupportedOperationException();
    }

    /** {@inheritDoc} */
    public boolean containsKey(final Object key) {

      // Only single-key lookups are supported; the other queries throw.
      return properties.containsKey(key, locale);
    }

    /** {@inheritDoc} */
    public boolean containsValue(final Object value) {

      throw new UnsupportedOperationException();
    }

    /** {@inheritDoc} */
    public Set<Map.Entry<String, String>> entrySet() {

      // Every call builds a new merged copy, so this costs far more than get() or containsKey().
      return properties.entrySet(locale);
    }

    /** {@inheritDoc} */
    public String get(final Object key) {

      // A non-String key throws ClassCastException.
      return properties.get((String) key, locale);
    }

    /** {@inheritDoc} */
    public boolean isEmpty() {

      throw new UnsupportedOperationException();
    }

    /** {@inheritDoc} */
    public Set<String> keySet() {

      throw new UnsupportedOperationException();
    }

    /** {@inheritDoc} */
    public String put(final String key, final String value) {

      throw new UnsupportedOperationException();
    }

    /** {@inheritDoc} */
    public void putAll(final Map<? extends String, ? extends String> map) {

      throw new UnsupportedOperationException();
    }

    /** {@inheritDoc} */
    public String remove(final Object key) {

      throw new UnsupportedOperationException();
    }

    /** {@inheritDoc} */
    public int size() {

      throw new UnsupportedOperationException();
    }

    /** {@inheritDoc} */
    public Collection<String> values() {

      throw new UnsupportedOperationException();
    }
  }

  /**
   * Class that represents a properties file for a single locale, holding its
   * keys and values as pooled strings.
   */
  public static class PropertiesMap extends HashMap<String, String> {

    /**
     * Serialization version id.
     */
    private static final long serialVersionUID = 1L;

    /** The last modified time of these properties. */
    private final long lastModified;

    /**
     * Construct a new <code>PropertiesMap</code> with the given properties.
     *
     * @param properties The properties.
     * @param lastModified The last modified time of the properties.
     * @param pool The pool to use.
     */
    PropertiesMap(final Properties properties, final long lastModified,
      final Pool<String> pool) {

      // The capacity is sized so that no rehash happens while filling at the default 0.75 load
      // factor. For example, 100 properties give (int)(100 / 0.75) + 1 = 134, and the minimum is
      // 16.
      super(Math.max((int) (properties.size() / 0.75F) + 1, 16));
      this.lastModified = lastModified;
      for (final Object key : properties.keySet()) {
        // Every key is assumed to be a String. getProperty also resolves values from the defaults
        // of the given Properties.
        put(pool.pool((String) key),
          pool.pool(properties.getProperty((String) key)));
      }
    }

    /**
     * Returns the last modified time of the properties.
     *
     * @return The last modified time of the properties, or
     * {@link PropertiesStore#UNKNOWN_MOD_TIME} if not known.
     */
    public long getLastModified() {

      return lastModified;
    }
  }
}
