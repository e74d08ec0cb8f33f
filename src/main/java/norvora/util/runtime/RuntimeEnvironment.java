package norvora.util.runtime;

import norvora.util.configuration.NorvoraConfigurationUtil;

/**
 * This class can be used to obtain information about the
 * environment in which the component has been started.
 *
 */
public final class RuntimeEnvironment {

  // BEGIN STATIC FIELDS
  /** True if the current execution is being performed within an Application
   * Server environment.*/
  private static boolean runningInAppServer;

  /** True if current execution is on Z/OS platform. */
  private static boolean runningOnZOS;

  static {
    // Runs once when the class loads, so the configuration must be readable by then, and later
    // configuration changes are never seen.
    setUp();
  }

  // END STATIC FIELDS

  // BEGIN CONSTRUCTOR
  /**
   * Prevent this class from being instantiated.
   */
  private RuntimeEnvironment() {
	  // nothing to do
  }

  // END CONSTRUCTOR

  /**
   * Initialisation of the class
   */
  private static void setUp() {

    // get the value of the configuration option
    final String vendor = NorvoraConfigurationUtil.getConfiguration().getString(
      "norvora.environment.as.vendor");

    // if the vendor is one of known Application Servers then set the variable
    if ("BEA".equalsIgnoreCase(vendor) || "IBM".equalsIgnoreCase(vendor)
        || "SAP".equalsIgnoreCase(vendor) || "WLP".equalsIgnoreCase(vendor)) {
      // The vendor match ignores case, and an unset (null) vendor falls through to false.
      runningInAppServer = true;
     } else {
       runningInAppServer = false;
     }

    // Detecting operation system.
    final String osName = System.getProperty("os.name");
    final String osArch = System.getProperty("os.arch");

    /* Here is the detection criteria:
     * OS Name -z-OS,
     * OS Architecture -z-OS use IBM zSeries architecture. But the architecture
     * may be found both on Linux and OS390.
     * To run proper detection both of them are checked.
     */
    if ("z/OS".equals(osName) && "s390".equals(osArch)) {
      // Both values must match exactly, including case. Linux on s390 reports another os.name, so
      // it stays false. Otherwise the field keeps its default of false.
      runningOnZOS = true;
    }
  }

  /**
   * This method checks if the current execution is being performed within an
   * Application Server environment as defined by the following configuration
   * option:
   *
   * norvora.environment.as.vendor
   *
   * @return true if the current execution is being performed within an Application
   * server environment
   */
  public static boolean runningInAppServer() {
    return runningInAppServer;
  }

  /**
   * This method checks if current execution is being performed on Z/OS platform.
   *
   * @return true if the current execution is being performed on Z/OS platform
   */
  public static boolean runningOnZOS() {
    return runningOnZOS;
  }
}
