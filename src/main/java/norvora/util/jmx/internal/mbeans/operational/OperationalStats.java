package norvora.util.jmx.internal.mbeans.operational;

import norvora.util.jmx.mbean.GenericNameValueStats;

public class OperationalStats extends GenericNameValueStats implements
    OperationalStatsMBean {

  /** "Last reset time" property name */
  public static final String kTimestampLastReset = "Last reset time";

  /** "Last download time" property name */
  public static final String kTimestampLastDownload = "Last download time";
  
  /** "Application start up time" property name */
  public static final String kTimestampApplicationStartup = "Application start up time";
  
  /** The instance. */
  private static volatile OperationalStats instance;

  /**
   * Public constructor.
   */
  public OperationalStats() {
    // The most recently constructed instance receives all static updateStats() calls.
    instance = this;
  }

  /**
   * Adds or update an operating statistic.
   * @param name    name of the statistic to add or update
   * @param value   value of the statistic to add or update 
   */
  public static void updateStats(String name, String value) {
    // Updates made before any instance is constructed are dropped.
    if (instance != null) {
      instance.addOrUpdateStatistics(name, value);
    }
  }

}
