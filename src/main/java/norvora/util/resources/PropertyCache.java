package norvora.util.resources;

import java.util.Observable;

/**
 * Reads configuration values from the JVM system properties and tells
 * observers when they are reloaded.
 */
@SuppressWarnings("deprecation")
final class PropertyCache {

  /**
   * The observable notified on reload.
   */
  private static final Observable stObservable = new Observable() {

    @Override
    public void notifyObservers(Object arg) {
      setChanged();
      super.notifyObservers(arg);
    }
  };

  private PropertyCache() {
    // static only
  }

  /**
   * Returns the system property, trimmed.
   *
   * @param key the property name
   * @return the trimmed value, or null if absent
   */
  static String getProperty(String key) {
    final String value = System.getProperty(key);
    return value == null ? null : value.trim();
  }

  /**
   * Returns the observable notified when the properties are reloaded.
   *
   * @return the shared observable
   */
  static Observable getObservable() {
    return stObservable;
  }

  /**
   * Notifies the observers that the properties may have changed.
   */
  static void reload() {
    stObservable.notifyObservers(null);
  }
}
