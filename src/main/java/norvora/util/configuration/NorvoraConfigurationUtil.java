package norvora.util.configuration;

import norvora.util.configuration.internal.NorvoraConfigurationManager;

/**
 * This is a utility class that simplifies obtaining the configuration object.
 * In particular this class hides certain configuration classes that have
 * restrictions on how they're used. The intention is that instead of directly
 * obtaining the configuration objects through the {@link NorvoraConfigurationManager}
 * you should use this class instead.
 */
public final class NorvoraConfigurationUtil {

  private NorvoraConfigurationUtil() {
  }

  /**
   * Obtain the configuration object. While the type of the object is extensible
   * all configuration objects are guaranteed to implement the {@link NorvoraConfiguration}
   * interface.
   * @return Configuration object.
   */
  public static NorvoraConfiguration getConfiguration() {
    // This can be null when no configuration object has been installed, so callers must check
    // before use. The object returned is the one the manager holds, not a copy.
    NorvoraConfiguration result = NorvoraConfigurationManager.getConfiguration();
    return result;
  }

}
