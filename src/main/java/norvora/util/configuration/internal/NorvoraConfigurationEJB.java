package norvora.util.configuration.internal;

import norvora.util.resources.Configuration;

/**
 * Configuration of the server side (EJB) components. The parameters are read
 * through {@link Configuration}; the <code>norvora.*</code> parameters present
 * when the object is created are loaded right away.
 */
public class NorvoraConfigurationEJB extends NorvoraConfigurationAbstract {

  /** Prefix of the parameters loaded when the object is created. */
  private static final String kPrefix = "norvora.";

  /**
   * Public constructor. Loads every <code>norvora.*</code> parameter.
   */
  public NorvoraConfigurationEJB() {
    super();
    for (final String key : System.getProperties().stringPropertyNames()) {
      if (key.startsWith(kPrefix)) {
        putString(key, readString(key));
      }
    }
  }

  /**
   * Fetch the string value of a parameter through {@link Configuration}.
   * @param key Key to fetch
   * @return String value of the parameter, null if it is not set.
   */
  @Override
  protected String readString(String key) {
    return Configuration.getProperty(key);
  }

}
