package norvora.util.configuration.internal;

import norvora.util.reflection.ReflectionUtils;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * External interface that allows configuration objects to be injected. The
 * intended use of the class is to inject the configuration object into this
 * class during system startup so that a layer of abstraction is added between
 * layers that require access to configuration parameters.
 * When a configuration object is force-installed, it copies the observers
 * from the previously installed object.
 */
public final class NorvoraConfigurationManager {

  /** Logger for the {@link NorvoraConfigurationManager} class. */
  private static final Logger kLog = Logger.getLogger(NorvoraConfigurationManager.class.getName());

  /** Type for the default configuration implementation. */
  private final static String kDefaultConfigurationClassName = "norvora.util.configuration.internal.NorvoraConfigurationEJB";

  /** Type for the web based configuration implementation. */
  private final static String kRemoteConfigurationClassName = "norvora.util.configuration.internal.NorvoraConfigurationWeb";

  /** Configuration object. */
  private static NorvoraConfiguration stConfig;

  /**
   * Do the internal initialization, with the default configuration
   * implementation.
   */
  static {
    // always initialize at least once (and ASAP at that)
    try {
      // The class is loaded by name. Any failure, including a missing class, leaves stConfig null.
      stConfig = (NorvoraConfiguration) ReflectionUtils.getClass(
        kDefaultConfigurationClassName).newInstance();
    } catch (final Throwable e) {
      // Catching Throwable also covers errors such as NoClassDefFoundError. The failure is logged
      // only at FINEST.
      if (kLog.isLoggable(Level.FINEST)) {
        kLog.log(Level.FINEST,
          "The default configuration implementation could not be "
            + "installed. This could be expected.", e);
      }
    }
  }

  /**
   * Private constructor.
   */
  private NorvoraConfigurationManager() {
  }

  /**
   * Install a new configuration object. If no configuration is in place the
   * object is installed. If a configuration is already in place, only the
   * remote (web) configuration replaces it; other requests are ignored.
   * Note that this method is thread-safe.
   * @param conf Configuration object.
   */
  public synchronized static void install(NorvoraConfiguration conf) {
    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST, "Trying to install new configuration: " + conf);
    }
    // The first install wins.
    if (stConfig == null) {
      stConfig = conf;
      if (kLog.isLoggable(Level.FINEST)) {
        kLog.log(Level.FINEST, "Installed new configuration: " + conf);
      }
    } else {
      // The class name must match exactly, so subclasses do not qualify. A null conf throws
      // NullPointerException here.
      if (kRemoteConfigurationClassName.equals(conf.getClass().getName())) {
        forceInstall(conf);
        if (kLog.isLoggable(Level.FINEST)) {
          kLog.log(Level.FINEST, "Forcefully installed new remote "
            + "configuration: " + conf);
        }
      } else {
        if (kLog.isLoggable(Level.FINEST)) {
          kLog.log(Level.FINEST, "Couldn't install new configuration: " + conf
            + ". Configuration already in place: " + stConfig);
        }
      }
    }
  }

  /**
   * Install a new configuration object to replace whatever was installed
   * before. Observers of the previous configuration are copied to the new one.
   * Note that this method is thread-safe.
   * @param conf Configuration object.
   */
  public synchronized static void forceInstall(NorvoraConfiguration conf) {
    if (stConfig != null) {
      // The previous configuration keeps its observers as well. Only NorvoraConfigurationAbstract
      // targets receive the copies.
      if (conf instanceof NorvoraConfigurationAbstract) {
        ((NorvoraConfigurationAbstract) conf).copyObserversFrom(stConfig);
      }
    }
    stConfig = conf;
    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST, "Forcefully installed new configuration: " + conf);
    }
  }

  /**
   * Obtain the configuration object. Note that this method CAN
   * return null if no configuration has been injected.
   * Note that this method is thread-safe.
   * @return Configuration object. CAN be null.
   */
  public synchronized static NorvoraConfiguration getConfiguration() {
    return stConfig;
  }

  /**
   * Method that should be invoked every time any configuration parameter
   * has been changed (directly or indirectly). Note that every time this
   * method is invoked the configuration object is notified. Throws a
   * RuntimeException if no configuration is installed.
   */
  public static void configurationChanged() {
    // make sure to modify the configuration in an atomic way.
    NorvoraConfiguration config = null;
    // The reference is taken under the class lock. The reload then runs outside the lock, so a
    // slow reload does not block install() or getConfiguration().
    synchronized (NorvoraConfigurationManager.class) {
      checkInitialization();
      config = stConfig;
    }
    if (config != null) {
      config.configurationChanged();
      if (kLog.isLoggable(Level.FINEST)) {
        kLog.log(Level.FINEST, "Configuration changed. "
          + "Installed configuration notified: " + stConfig);
      }
    } else {
      if (kLog.isLoggable(Level.WARNING)) {
        kLog.log(Level.WARNING,
          "Configuration changed. Installed configuration is null");
      }
    }
  }

  /**
   * Check that a configuration object has been installed.
   */
  private static void checkInitialization() {
    // Callers must hold the class lock, so the check and the later read see the same stConfig.
    if (stConfig == null) {
      throw new RuntimeException("NorvoraConfigurationManager is not initialized");
    }
  }

}
