package norvora.util.webservices.internal;

import norvora.util.configuration.NorvoraConfigurationUtil;
import norvora.util.jmx.NorvoraJMXUtil;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Utility class for the web services modules.
 */
final public class WebServicesUtils {

  /** The logger. */
  private final static Logger kLog =
    Logger.getLogger(WebServicesUtils.class.getName());

  /**
   * Disable instantiation
   */
  private WebServicesUtils() {

    // do nothing
  }

  /**
   * Returns true if the JMX statistics should be collected for Web Services
   * invocations. Should be used by each module providing implementations based
   * on Web Services to verify that stats are required.
   *
   * @return true if JMX is enabled for web services.
   */
  public static boolean isJMXEnabled() {

    boolean ret = false;

    // The global switch wins. When it is off, the web services parameter is not read at all.
    if (NorvoraJMXUtil.isJmxMonitoringEnabled()) {

      if (kLog.isLoggable(Level.FINEST)) {
        kLog.finest("Global JMX monitoring is enabled");
      }

      final Boolean enabled = NorvoraConfigurationUtil.getConfiguration()
                                                    .getBoolean(NorvoraWebServicesConfigurationParameters.kJmxWsOutboundStatisticsEnabled);

      // Unset means enabled, and only an explicit false turns statistics off. The parameter is
      // read again on every call.
      if (enabled != null) {
        ret = enabled.booleanValue();
      } else {
        ret = true;
      }

      if (kLog.isLoggable(Level.FINEST)) {
        kLog.finest("Value of application property "
          + NorvoraWebServicesConfigurationParameters.kJmxWsOutboundStatisticsEnabled
          + " is " + enabled + ". Statistics enabled: " + ret);
      }
    }

    return ret;
  }

}
