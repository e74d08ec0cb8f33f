package norvora.util.configuration.internal;

/**
 * Constants used by the configuration interface implementations.
 */
public interface NorvoraConfigurationConstants {

  /** Key of the parameter naming the application server vendor. */
  static final String kAppServerVendor = "norvora.environment.as.vendor";

  /** One possible value for the {@link #kAppServerVendor} parameter. */
  static final String kIBM = "IBM";

  /** One possible value for the {@link #kAppServerVendor} parameter. */
  static final String kBEA = "BEA";

  /** One possible value for the {@link #kAppServerVendor} parameter. */
  static final String kSAP = "SAP";

  /** One possible value for the {@link #kAppServerVendor} parameter. */
  static final String kWLP = "WLP";

}
