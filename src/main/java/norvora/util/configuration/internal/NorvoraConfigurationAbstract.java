package norvora.util.configuration.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * Utility class that provides a common implementation for the concrete
 * implementations of {@link NorvoraConfiguration}. This class allows storing
 * configuration parameters in-memory, as well as embedding observable behavior.
 */
public abstract class NorvoraConfigurationAbstract extends Observable implements
  NorvoraConfiguration {

  /** Unified logger for all configuration objects. */
  private static final Logger kLog = Logger.getLogger(NorvoraConfigurationAbstract.class.getName());

  /** List of observer objects that are notified when params change. */
  private final List<Observer> observers = new LinkedList<Observer>();

  /** Map for the configuration parameters. */
  private final Map<String, ParameterData> properties = new InternalMap();

  /**
   * Custom map implementation used to hold the configuration parameters.
   * The point of this implementation is to offer clear() and other methods
   * resist the effect of being interleaved with get(String) calls.
   */
  private static class InternalMap extends
    ConcurrentHashMap<String, ParameterData> {

    /** Unified logger for all instances. */
    private final static Logger kLog = Logger.getLogger(InternalMap.class.getName());

    /** Clone of the key-value pairs that are meant to resist the effect of being
     * interleaved with get(String) calls. */
    private Map<String, ParameterData> clone;

    /**
     * Public constructor.
     */
    public InternalMap() {
      super();
    }

    /**
     * Indicate if the map has been reloaded.
     * @return TRUE if the map had been reloaded.
     */
    public synchronized boolean wasReloaded() {
      // A non-null clone means clear() has run and configurationChanged() has not yet used the old
      // contents.
      return clone != null;
    }

    /**
     * Remove the old, cloned contents and allow objects fetched through
     * get(String) to contain new values (as opposed to old, cloned ones).
     */
    public synchronized void removeOldContents() {
      // After this, get() no longer falls back to the old values. Keys missing from the new
      // contents then read as null.
      clone = null;
      if (kLog.isLoggable(Level.FINEST)) {
        kLog.log(Level.FINEST, "Cloned properties destroyed.");
      }
    }

    /**
     * Empty the map contents in a manner that resists the effect of being
     * interleaved with get(String) calls.
     * This implementation basically clones the map's contents into a new map.
     */
    @Override
    public synchronized void clear() {
      // Each entry is copied into a fresh ParameterData. The copy keeps the type and value and
      // shares the access counter with the original.
      clone = new ConcurrentHashMap<String, ParameterData>();
      for (final Map.Entry<String, ParameterData> me : entrySet()) {
        clone.put(me.getKey(), new ParameterData(me.getValue()));
      }
      if (kLog.isLoggable(Level.FINEST)) {
        kLog.log(Level.FINEST, "Properties cloned: " + clone.toString());
      }
      // The clone must be filled before the live map is emptied. In the other order, a concurrent
      // get() could find the key in neither map.
      super.clear();
      if (kLog.isLoggable(Level.FINEST)) {
        kLog.log(Level.FINEST, "Properties cleared.");
      }
    }

    /**
     * Obtain the elements removed in the last call to {@link #clear()}, if
     * any. The return map is a clone and therefore can be iterated safely.
     * @return Copy of the map with objects from previous clear() call.
     */
    public synchronized Map<String, ParameterData> getOldContents() {
      // This requires wasReloaded() to be true. With clone null, the HashMap copy constructor
      // throws NullPointerException.
      final Map<String, ParameterData> ret = new HashMap<String, ParameterData>(
        clone);
      return ret;
    }

    /**
     * Obtain a cached parameter value efficiently. This implementation
     * checks for the existence of cloned data, and if available, attempts
     * retrieving the parameter value from there.
     */
    @Override
    public ParameterData get(Object key) {
      // The fast path takes no lock. The lock is taken only on a miss, because clone is a plain
      // field guarded by this map's monitor.
      ParameterData data = super.get(key);
      if (data == null) {
        synchronized (this) {
          // The live map is checked first, so a key that is already reloaded returns its new
          // value. A key found in neither map returns null.
          if (clone != null) {
            data = clone.get(key);
            if (kLog.isLoggable(Level.FINEST)) {
              kLog.log(Level.FINEST,
                "Obtained value from cloned properties. Key: " + key
                  + ", Value: " + data);
            }
          }
        }
      }
      return data;
    }

  }

  /**
   * Class that represents the data (type and value) of a parameter.
   */
  private static class ParameterData {

    /**
     * Enumeration containing the possible parameter types.
     */
    public enum Type {
        /**
         * The type is fixed when the entry is created. configurationChanged() uses it to decide
         * which read method refreshes the key.
         */
        string, integer, bool, longinteger;
    }

    /** The type of the parameter. */
    private final Type type;

    /** The value of the parameter. */
    private Object value;

    /** The observed access count for the parameter value. */
    private final AtomicLong accessCount;

    /**
     * Public constructor.
     * @param type Type of the parameter.
     * @param value Value of the parameter.
     */
    public ParameterData(Type type, Object value) {
      super();
      this.type = type;
      this.value = value;
      this.accessCount = new AtomicLong();
    }

    /**
     * Public constructor.
     * @param value Parameter data to copy the type and value from
     */
    public ParameterData(ParameterData value) {
      super();
      this.type = value.type;
      this.value = value.value;
      // The counter object is shared, not copied. Accesses through either object add to one total,
      // and resetStats() on either resets both.
      this.accessCount = value.accessCount;
    }

    /**
     * Obtain the type of the parameter.
     * @return Type of the parameter.
     */
    public Type getType() {
      return type;
    }

    /**
     * Obtain the value of the parameter.
     * @param recordAccess TRUE if the parameter access should be recorded.
     * @return Value of the parameter.
     */
    public Object getValue(boolean recordAccess) {
      if (recordAccess) {
        accessCount.incrementAndGet();
      }
      return value;
    }

    @Override
    public String toString() {
      // A null value prints as "null".
      return String.valueOf(value);
    }

    /**
     * Update configuration information.
     * @param newVal New value
     * @return TRUE if there was actually a change
     */
    public boolean update(Object newVal) {
      // Objects.equals treats null to null as no change, so a key that stays missing is not
      // reported.
      if (Objects.equals(value, newVal)) {
        return false;
      }
      // The value is changed in place, so readers holding this ParameterData see the new value.
      value = newVal;
      return true;
    }

    /**
     * Obtain the current access count for the parameter.
     * @return Access count for the parameter.
     */
    public long getAccessCount() {
      return accessCount.get();
    }

    /**
     * Reset the access count to zero.
     */
    public void resetStats() {
      accessCount.set(0);
    }

  }

  /**
   * Public constructor.
   */
  protected NorvoraConfigurationAbstract() {
    super();
  }

  /**
   * Obtain the boolean value of a configuration parameter.
   * Note that this method is thread-safe.
   * @param key Key for the parameter.
   * @return Boolean value of the parameter. The value is the result of
   * invoking the method {@link #parseBoolean(String)} on the parameter's
   * string value. If the value or the parameter is missing, FALSE is
   * returned.
   */
  @Override
  public Boolean getBoolean(String key) {
    ParameterData data = properties.get(key);
    if (data == null) {
      // A missing key is cached as a typed entry with a null value. Later calls skip readString(),
      // and configurationChanged() re-reads the key by its type.
      Boolean val = readBoolean(key);
      data = new ParameterData(ParameterData.Type.bool, val);
      properties.put(key, data);
    }
    Object val = data.getValue(true);
    // A key first cached through getString() holds a String, which is parsed on every call.
    if (val instanceof Boolean) {
      return (Boolean) val;
    } else if (val instanceof String) {
      return parseBoolean((String) val);
    } else {
      if (kLog.isLoggable(Level.FINEST)) {
        kLog.log(Level.FINEST, "The value of parameter " + key
          + " is of a type that cannot be converted to a boolean. Value: "
          + val + ". Type: " + (val == null ? "-" : val.getClass())
          + ". Returning FALSE.");
      }
      // A missing value, and a number stored under this key, both give FALSE.
      return Boolean.FALSE;
    }
  }

  /**
   * Get the integer value of a configuration parameter.
   * Note that this method is thread-safe.
   * @param key Key for the parameter.
   * @return Integer value of the parameter. The value is the result of
   * invoking the method {@link #parseInt(String)} on the parameter's
   * string value. If the value or the parameter is missing, NULL is
   * returned.
   */
  @Override
  public Integer getInt(String key) {
    ParameterData data = properties.get(key);
    if (data == null) {
      Integer val = readInt(key);
      data = new ParameterData(ParameterData.Type.integer, val);
      properties.put(key, data);
    }
    Object val = data.getValue(true);
    // A Long entry is narrowed with intValue(), which keeps the low 32 bits. For example,
    // 4294967297L gives 1.
    if (val instanceof Number) {
      return ((Number) val).intValue();
    } else if (val instanceof String) {
      // This can throw NumberFormatException for a string entry that does not decode.
      return parseInt((String) val);
    } else {
      if (kLog.isLoggable(Level.FINEST)) {
        kLog.log(Level.FINEST, "The value of parameter " + key
          + " is of a type that cannot be converted to an integer. Value: "
          + val + ". Type: " + (val == null ? "-" : val.getClass())
          + ". Returning null.");
      }
      // Missing values and Boolean entries give null.
      return null;
    }
  }

  /**
   * Get the long value of a configuration parameter.
   * Note that this method is thread-safe.
   * @param key Key for the parameter.
   * @return Long value of the parameter. The value is the result of
   * invoking the method {@link #parseLong(String)} on the parameter's
   * string value. If the value or the parameter is missing, NULL is
   * returned.
   */
  @Override
  public Long getLong(String key) {
    ParameterData data = properties.get(key);
    if (data == null) {
      Long val = readLong(key);
      data = new ParameterData(ParameterData.Type.longinteger, val);
      properties.put(key, data);
    }
    Object val = data.getValue(true);
    if (val instanceof Number) {
      return ((Number) val).longValue();
    } else if (val instanceof String) {
      return parseLong((String) val);
    } else {
      if (kLog.isLoggable(Level.FINEST)) {
        kLog.log(Level.FINEST, "The value of parameter " + key
          + " is of a type that cannot be converted to a long. Value: " + val
          + ". Type: " + (val == null ? "-" : val.getClass())
          + ". Returning null.");
      }
      return null;
    }
  }

  /**
   * Obtain the value of a configuration parameter.
   * Note that this method is thread-safe.
   * @param key Key for the parameter.
   * @return Value of the parameter (string). Null if value is not found.
   * In case the value of the parameter is a not-null string object,
   * trimmed value will be returned (that is, extra spaces around the
   * string will be removed). Otherwise, the retrieved value is returned.
   */
  @Override
  public String getString(String key) {
    ParameterData data = properties.get(key);
    if (data == null) {
      String val = readString(key);
      // The value is trimmed once, when it is cached. For example, " a " is stored as "a".
      data = new ParameterData(ParameterData.Type.string,
        val == null ? null : val.trim());
      properties.put(key, data);
    }
    Object val = data.getValue(true);
    // Non-string entries are converted with String.valueOf. An integer read from "0x10" therefore
    // gives "16", and a boolean gives "true".
    return val == null ? null : String.valueOf(val);
  }

  /**
   * Fetch a boolean from the configuration repository.
   * @param key Key to fetch
   * @return String value obtained from the repository, converted in
   * place using {@link #parseBoolean(String)}. Null means "not found"
   */
  protected Boolean readBoolean(String key) {
    String val = readString(key);
    // This returns null rather than FALSE so a missing key stays distinguishable from a false one.
    // getBoolean() maps null to FALSE.
    return val == null ? null : parseBoolean(val);
  }

  /**
   * Fetch the integer value from the configuration repository.
   * @param key Key to fetch
   * @return String value obtained from the repository, converted in
   * place using {@link #parseInt(String)}. Null means "not found".
   */
  protected Integer readInt(String key) {
    String val = readString(key);
    // The raw value is not trimmed before decoding, unlike the string path, so " 5" throws
    // NumberFormatException. Integer.decode also accepts "0x1F" and "#1F", and reads "010" as
    // octal 8.
    return val == null ? null : parseInt(val);
  }

  /**
   * Fetch the long value from the configuration repository.
   * @param key Key to fetch
   * @return String value obtained from the repository, converted in
   * place using {@link #parseLong(String)}. Null means "not found".
   */
  protected Long readLong(String key) {
    String val = readString(key);
    return val == null ? null : parseLong(val);
  }

  /**
   * Fetch the string value from the configuration repository.
   * Subclasses must override this method if they wish to support reading parameters
   * automatically. The default implementation returns null.
   * @param key Key to fetch
   * @return String value obtained from the repository.
   */
  protected String readString(String key) {
    // With this default every key reads as missing. A refresh in configurationChanged() then sets
    // every cached value to null.
    return null;
  }

  /**
   * Method used to notify configuration that a change might have
   * occurred behind the scenes. This method triggers a full refresh of the
   * configuration to regather properties (if available) and check if
   * there is reason to notify observers. If at least one parameter
   * value has changed, observers will be notified of the change.
   * Note that this method is thread-safe.
   */
  @Override
  public void configurationChanged() {
    // Changed keys are collected under the lock, but observers are notified only after it is
    // released.
    Set<String> keysForChangedValues = new HashSet<String>();
    synchronized (this) {
      // There are two modes. With no clear() since the last call, each cached key is re-read from
      // the repository in place. Otherwise the new contents are compared against the snapshot
      // taken by clear().
      if (!getInternalMap().wasReloaded()) {
        final Set<String> keys = properties.keySet();
        for (final String key : keys) {
          final ParameterData data = properties.get(key);
          Object newVal = null;
          // The refresh uses the stored type. A key first fetched as an integer is re-read as an
          // integer even if it is later requested as a string.
          switch (data.type) {
            case integer:
              // A malformed number throws here. The loop stops, later keys are not refreshed, and
              // no observer is notified.
              newVal = readInt(key);
              break;
            case longinteger:
              newVal = readLong(key);
              break;
            case string:
              final String str = readString(key);
              newVal = str == null ? null : str.trim();
              break;
            case bool:
              newVal = readBoolean(key);
              break;
            default:
              break;
          }
          // Only keys whose value actually differs are reported.
          if (data.update(newVal)) {
            keysForChangedValues.add(key);
          }
        }
      } else {
        final Map<String, ParameterData> oldValues = getInternalMap()
          .getOldContents();
        // The snapshot is dropped before comparing, so later gets see only the new contents.
        // oldValues is a private copy that stays usable.
        getInternalMap().removeOldContents();
        if (oldValues != null) {
          for (final Map.Entry<String, ParameterData> entry : properties
            .entrySet()) {
            final Object newValue = entry.getValue().getValue(false);
            final ParameterData data = oldValues.get(entry.getKey());
            // Keys that are new since the clear() have no old entry and are not reported.
            if (data != null) {
              final Object oldValue = data.getValue(false);
              if (!Objects.equals(newValue, oldValue)) {
                keysForChangedValues.add(entry.getKey());
              }
            }
          }
          for (final Map.Entry<String, ParameterData> oldEntry : oldValues
            .entrySet()) {
            final String oldKey = oldEntry.getKey();
            // Keys present before the clear() but not put back are reported only if their old
            // value was non-null.
            if (properties.get(oldKey) == null) {
              final Object oldValue = oldEntry.getValue().getValue(false);
              if (kLog.isLoggable(Level.FINEST)) {
                kLog.log(Level.FINEST, "The parameter " + oldKey
                  + " has been removed (not found in the new configuration)."
                  + "Old value: " + oldValue);
              }
              if (oldValue != null) {
                keysForChangedValues.add(oldKey);
                if (kLog.isLoggable(Level.FINEST)) {
                  kLog.log(
                    Level.FINEST,
                    "The removed parameter "
                      + oldKey
                      + " has been added to the list of notifications "
                      + "(old value was not null).");
                }
              }
              // The key is kept with its old type and a null value. Later gets then return null,
              // or FALSE for booleans, without calling the read methods.
              properties.put(oldKey, new ParameterData(oldEntry.getValue()
                .getType(), null));// consider parameters removed like nulls instead
            }
          }
        }
      }
    }
    // Each changed key gets its own notification, with the key as the argument. setChanged() is
    // repeated each time because notifyObservers() resets the changed flag.
    for (final String key : keysForChangedValues) {
      setChanged();
      notifyObservers(key);
      if (kLog.isLoggable(Level.FINEST)) {
        kLog.log(Level.FINEST, "The value of parameter " + key
          + " has changed. Observers have been notified.");
      }
    }
  }

  @Override
  public Observable getObservable() {
    return this;
  }

  /**
   * Copy the observers from a previous configuration object to the current one.
   * Note that this method is thread-safe.
   * @param conf Configuration object to copy the observers from
   */
  public synchronized void copyObserversFrom(NorvoraConfiguration conf) {
    // Configurations of other types contribute no observers.
    if (conf instanceof NorvoraConfigurationAbstract) {
      final NorvoraConfigurationAbstract aconf = (NorvoraConfigurationAbstract) conf;
      final List<Observer> others = aconf.getObservers();
      if (others != null) {// pretty much precautionary
        for (final Observer observer : others) {
          // addObserver() ignores observers that are already registered, so copying into a
          // configuration that already has observers adds no duplicates.
          addObserver(observer);
        }
      }
      if (kLog.isLoggable(Level.FINEST)) {
        kLog.log(Level.FINEST, "Observers have been copied from " + conf);
      }
    }
  }

  /**
   * Obtain the observer objects.
   * @return Unmodifiable list with the observers.
   */
  private synchronized List<Observer> getObservers() {
    // This view follows later changes to the list; it is not a snapshot.
    return Collections.unmodifiableList(observers);
  }

  /**
   * Add an observer object that will be notified of changes in configuration
   * parameters.
   * Note that this method is thread-safe.
   * @param o Observer object.
   */
  @Override
  public synchronized void addObserver(Observer o) {
    if (o == null) {
      throw new NullPointerException();
    }
    // This list mirrors Observable's own registrations. It exists so copyObserversFrom() can read
    // them, and for logging.
    if (!observers.contains(o)) {
      observers.add(o);
    }
    super.addObserver(o);
    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST, "Observer " + o + " has been added. "
        + "Total number of observers: " + observers.size());
    }
  }

  @Override
  public void notifyObservers(Object arg) {
    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST, "Notifying observers: " + observers);
    }
    // Observable does nothing here unless setChanged() was called first.
    super.notifyObservers(arg);
  }

  /**
   * Remove an observer object from the internal list.
   * Note that this method is thread-safe.
   * @param o Observer object to remove.
   */
  @Override
  public synchronized void deleteObserver(Observer o) {
    observers.remove(o);
    super.deleteObserver(o);
    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST, "Observer " + o + " has been removed.");
    }
  }

  /**
   * Remove all observer objects from the internal list.
   * Note that this method is thread-safe.
   */
  @Override
  public synchronized void deleteObservers() {
    observers.clear();
    super.deleteObservers();
    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST, "Observers have been removed.");
    }
  }

  /**
   * Parse a string value to boolean. Besides the standard "true", the value
   * "yes" (case-insensitive) is also accepted as TRUE.
   *
   * @param val String containing the value of the parameter.
   * @return Boolean value of the parameter.
   */
  protected Boolean parseBoolean(String val) {
    if (val == null) {
      // Only "yes" and "true", in any case, give TRUE. Values such as "1" or "on" give FALSE.
      return Boolean.FALSE;
    } else if (val.equalsIgnoreCase("yes")) {
      return Boolean.TRUE;
    }
    return Boolean.parseBoolean(val);
  }

  /**
   * Parse a string value to integer.
   * @param val String containing the value of the parameter.
   * @return Integer value of the parameter. Null if the string value is null
   */
  protected Integer parseInt(String val) {
    return val == null ? null : Integer.decode(val);
  }

  /**
   * Parse a string value to long.
   * @param val String containing the value of the parameter.
   * @return Long value of the parameter. Null if the string value is null
   */
  protected Long parseLong(String val) {
    return val == null ? null : Long.decode(val);
  }

  /**
   * Clear the configuration parameters contained in the object.
   * Note that this method is thread-safe.
   */
  protected synchronized void clear() {
    // This goes through InternalMap.clear(), which snapshots the old values. Subclasses should
    // call clear(), then the put methods, then configurationChanged(), so the changes are detected
    // and observers notified.
    properties.clear();
    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST, "All configuration parameters have been cleared.");
    }
  }

  /**
   * Add an integer configuration parameter to the object.
   * @param key Key for the parameter.
   * @param value Integer parameter value.
   */
  protected void putInt(String key, int value) {
    // Each put creates a new entry, so the access count for this key starts again at zero.
    properties.put(key,
      new ParameterData(ParameterData.Type.integer, Integer.valueOf(value)));
    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST, "Added integer parameter " + key + " with value "
        + value);
    }
  }

  /**
   * Add a long configuration parameter to the object.
   * @param key Key for the parameter.
   * @param value Long parameter value.
   */
  protected void putLong(String key, long value) {
    properties.put(key,
      new ParameterData(ParameterData.Type.longinteger, Long.valueOf(value)));
    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST, "Added long parameter " + key + " with value "
        + value);
    }
  }

  /**
   * Add a string configuration parameter to the object.
   * @param key Key for the parameter.
   * @param value String parameter value. Note that the value is trimmed before
   * being stored. That is, extra spaces (or other chars) present will be
   * removed.
   */
  protected void putString(String key, String value) {
    properties.put(key, new ParameterData(ParameterData.Type.string,
      value == null ? null : value.trim()));
    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST, "Added string parameter " + key + " with value '"
        + value + "'. Note that quotes are not part of the value.");
    }
  }

  /**
   * Add a boolean configuration parameter to the object.
   * @param key Key for the parameter.
   * @param value Boolean parameter value.
   */
  protected void putBoolean(String key, boolean value) {
    properties.put(key,
      new ParameterData(ParameterData.Type.bool, Boolean.valueOf(value)));
    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST, "Added boolean parameter " + key + " with value "
        + value);
    }
  }

  /**
   * Obtain the internal parameter map in its raw format.
   * @return Internal map used to store the configuration parameters.
   */
  private InternalMap getInternalMap() {
    // This cast holds because properties is always created as an InternalMap.
    return (InternalMap) properties;
  }

  @Override
  public ConfigurationStats getStats() {
    // The result is a snapshot. Values are read without counting an access, null prints as "null",
    // and the type is the enum name, such as "integer".
    final ConfigurationStats stats = new ConfigurationStats();
    for (final Map.Entry<String, ParameterData> me : properties.entrySet()) {
      final ParameterData pd = me.getValue();
      stats.addParameterStats(new ParameterStats(me.getKey(), String
        .valueOf(pd.getValue(false)), String.valueOf(pd.getType()), pd
        .getAccessCount()));
    }
    return stats;
  }

  @Override
  public void resetStats() {
    // Counters shared with entries cloned by clear() are reset as well.
    for (final Map.Entry<String, ParameterData> me : properties.entrySet()) {
      final ParameterData pd = me.getValue();
      pd.resetStats();
    }
  }

  @Override
  public Iterator<String> getIterator() {
    // The iterator is backed by the live concurrent map. It does not throw on concurrent change,
    // and removing through it removes the parameter.
    return properties.keySet().iterator();
  }

  /**
   * Returns the configuration properties matching the supplied regular
   * expression.
   *
   * @param keyRe regular expression matching configuration properties to be returned
   *
   * @return set of matching configuration properties
   */
  private Set<String> getMatchingConfigurationProperties(String keyRe) {
    Iterator<String> itr = this.getIterator();
    Set<String> selectedProps = new HashSet<String>();
    // matches() must match the whole key. For example, "db\\..*" matches "db.url" but not
    // "x.db.url". Only keys already in the map are considered, and an invalid expression throws
    // PatternSyntaxException.
    Pattern patt = Pattern.compile(keyRe);
    while (itr.hasNext()) {
      String val = itr.next();
      if (patt.matcher(val).matches()) {
        selectedProps.add(val);
      }
    }
    return selectedProps;
  }

  /**
   * Obtain the keys and values of configuration parameter that match a regular expression.
   *
   * @param keyRe The regular expression to search for properties
   *
   * @return Map keyed by the configuration property name taken from the regular expression
   * and the associated value
   */
  @Override
  public Map<String, String> getStrings(String keyRe) {
    Set<String> props = getMatchingConfigurationProperties(keyRe);
    Map<String, String> ret = new HashMap<String, String>();
    for (String prop : props) {
      // Each lookup counts as an access for its key.
      ret.put(prop, this.getString(prop));
    }
    return ret;
  }

  /**
   * Obtain the keys and values of configuration parameter that match a regular expression.
   *
   * @param keyRe The regular expression to search for properties
   *
   * @return Map keyed by the configuration property name taken from the regular expression
   * and the associated integer value
   */
  @Override
  public Map<String, Integer> getInts(String keyRe) {
    Set<String> props = getMatchingConfigurationProperties(keyRe);
    Map<String, Integer> ret = new HashMap<String, Integer>();
    for (String prop : props) {
      // A matching string entry that does not decode makes the whole call throw.
      ret.put(prop, this.getInt(prop));
    }
    return ret;
  }

  /**
   * Obtain the keys and values of configuration parameter that match a regular expression.
   *
   * @param keyRe The regular expression to search for properties
   *
   * @return Map keyed by the configuration property name taken from the regular expression
   * and the associated long value
   */
  @Override
  public Map<String, Long> getLongs(String keyRe) {
    Set<String> props = getMatchingConfigurationProperties(keyRe);
    Map<String, Long> ret = new HashMap<String, Long>();
    for (String prop : props) {
      ret.put(prop, this.getLong(prop));
    }
    return ret;
  }

  /**
   * Obtain the keys and values of configuration parameter that match a regular expression.
   *
   * @param keyRe The regular expression to search for properties
   *
   * @return Map keyed by the configuration property name taken from the regular expression
   * and the associated boolean value
   */
  @Override
  public Map<String, Boolean> getBooleans(String keyRe) {
    Set<String> props = getMatchingConfigurationProperties(keyRe);
    Map<String, Boolean> ret = new HashMap<String, Boolean>();
    for (String prop : props) {
      ret.put(prop, this.getBoolean(prop));
    }
    return ret;
  }

}
