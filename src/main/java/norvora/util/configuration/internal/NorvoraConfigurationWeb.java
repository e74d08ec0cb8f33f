package norvora.util.configuration.internal;

/**
 * Configuration of the web components: the parameters of
 * {@link NorvoraConfigurationEJB}, with the application server vendor given to
 * the constructor applying when no parameter sets it.
 */
public class NorvoraConfigurationWeb extends NorvoraConfigurationEJB {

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
    if (appServerVendor != null) {
      putString(NorvoraConfigurationConstants.kAppServerVendor,
        readString(NorvoraConfigurationConstants.kAppServerVendor));
    }
  }

  /**
   * Fetch the string value of a parameter as {@link NorvoraConfigurationEJB}
   * does, falling back to the vendor given to the constructor for the vendor
   * parameter.
   * @param key Key to fetch
   * @return String value of the parameter, null if it is not set.
   */
  @Override
  protected String readString(String key) {
    final String val = super.readString(key);
    if (val == null
      && NorvoraConfigurationConstants.kAppServerVendor.equals(key)) {
      return appServerVendor;
    }
    return val;
  }

}
