package norvora.util.configuration.internal;

import norvora.util.resources.Configuration;

/**
 * Configuration of the web components. The parameters are read through
 * {@link Configuration}; the <code>norvora.*</code> parameters present when the
 * object is created are loaded right away. The application server vendor
 * given to the constructor applies when no parameter sets it.
 */
public class NorvoraConfigurationWeb extends NorvoraConfigurationAbstract {

  /** Prefix of the parameters loaded when the object is created. */
  private static final String kPrefix = "norvora.";

  /** The application server vendor given to the constructor. */
  private final String appServerVendor;

  /**
   * Public constructor. Loads every <code>norvora.*</code> parameter.
   * @param appServerVendor The application server vendor, used when the
   * parameter {@value NorvoraConfigurationConstants#kAppServerVendor} is not
   * set. May be null.
   */
  public NorvoraConfigurationWeb(String appServerVendor) {
    super();
    this.appServerVendor = appServerVendor;
    for (final String key : System.getProperties().stringPropertyNames()) {
      if (key.startsWith(kPrefix)) {
        putString(key, readString(key));
      }
    }
    if (appServerVendor != null) {
      putString(NorvoraConfigurationConstants.kAppServerVendor,
        readString(NorvoraConfigurationConstants.kAppServerVendor));
    }
  }

  /**
   * Fetch the string value of a parameter through {@link Configuration},
   * falling back to the vendor given to the constructor for the vendor
   * parameter.
   * @param key Key to fetch
   * @return String value of the parameter, null if it is not set.
   */
  @Override
  protected String readString(String key) {
    final String val = Configuration.getProperty(key);
    if (val == null
      && NorvoraConfigurationConstants.kAppServerVendor.equals(key)) {
      return appServerVendor;
    }
    return val;
  }

}
