package norvora.util.jmx.internal;

/**
 * All possible configuration parameters.
 */
public interface NorvoraJMXConfigurationParameters {

  /**
   * Flag indicating global monitoring enablement at the Application Server level.
   */
  public static final String kJmxMonitoringEnabled =
    "norvora.jmx.monitoring_enabled";

  /**
   * Secondary configuration for EJB-specific MBeans.
   */
  public static final String kJmxConfiguredMbeansEjb =
    "norvora.jmx.configured_mbeans_ejb";

  /**
   * Additional elements for the specific MBeans.
   */
  public static final String kJmxConfiguredMbeansEjbRegex =
    kJmxConfiguredMbeansEjb + ".(.*)";

  /**
   * Secondary configuration for MBeans.
   */
  public static final String kJmxConfiguredMbeansWeb =
    "norvora.jmx.configured_mbeans_web";

  /**
   * Additional elements for the specific MBeans.
   */
  public static final String kJmxConfiguredMbeansWebRegex =
    kJmxConfiguredMbeansWeb + ".(.*)";

  /**
   * Value indicating if time-based statistics should be
   * collected on a per-caller basis.
   */
  public static final String kJmxPerUserStatisticsFilter =
    "norvora.jmx.per_user_statistics_filter";

  /**
   * Property to indicate whether to enable in-flight statistics
   */
  public static final String kJmxInFlightStatisticsEnabled =
    "norvora.jmx.in_flight_statistics_enabled";

  /**
   * Property to hold the name of the custom in-flight data handler.
   * If not defined, a default one will be installed in case the custom
   * handler is enabled below.
   */
  public static final String kJmxInFlightStatisticsCustomHandlerClass =
    "norvora.jmx.in_flight_statistics_custom_handler_class";

  /**
   * Property to enable/disable the installed custom handler.
   */
  public static final String kJmxInFlightStatisticsCustomHandlerEnabled =
    "norvora.jmx.in_flight_statistics_custom_handler_enabled";

  /**
   * Property to hold the output folder for {@link norvora.util.jmx.inflight.ToFileDataCustomHandler}
   */
  public static final String kJmxInFlightStatisticsCustomHandlerToFileOutputFolder =
    "norvora.jmx.in_flight_statistics_custom_handler_to_file_output_folder";


  /**
   * Property to hold the max file size for {@link norvora.util.jmx.inflight.ToFileDataCustomHandler}
   * in MB.
   */
  public static final String kJmxInFlightStatisticsCustomHandlerToFileMaxFileSize =
    "norvora.jmx.in_flight_statistics_custom_handler_to_file_max_file_size";

  /**
   * Property to hold the batch size for the installed custom handler.
   */
  public static final String kJmxInFlightStatisticsCustomHandlerBatchSize =
    "norvora.jmx.in_flight_statistics_custom_handler_batch_size";


  /**
   * Set to {@code true} to enable the data access statistics for the custom handler
   */
  public static final String kJmxInFlightStatisticsCustomHandlerEnableDataAccessStats =
    "norvora.jmx.in_flight_statistics_custom_handler_enable_data_access_stats";

  /**
   * Flag to control the enablement of the operation tracing.
   */
  public static final String kJmxTransactionTracingEnabled =
    "norvora.jmx.transaction_tracing_enabled";

  /**
   * A configured value, used as a regex filter, to screen incoming
   * URLs as part of the operation tracing mechanism.
   */
  public static final String kJmxTransactionTracingURLFilter =
    "norvora.jmx.transaction_tracing_url_filter";

  /**
   * Maximum number of threads recorded by the transaction tracing
   * implementation.
   */
  public static final String kJmxTransactionTracingMaxRecordedThreads =
    "norvora.jmx.transaction_tracing_max_recorded_threads";

  /**
   * Maximum idle time between invocation on different threads before
   * a thread is removed from the transaction tracing
   * implementation.
   */
  public static final String kJmxTransactionTracingMaxThreadIdleTime =
    "norvora.jmx.transaction_tracing_max_thread_idle_time";

  /**
   * Time in MS between consecutive purges of threads that have shown
   * been idling for a given period of time.
   */
  public static final String kJmxTransactionTracingPurgePeriod =
    "norvora.jmx.transaction_tracing_purge_period";

  /**
   * The name of the user which is allowed to download the server statistics.
   */
  public static final String kJmxDownloadStatisticsUsername =
    "norvora.jmx.download_statistics_username";

  /**
   * Flag to disable/enable downloading the statistics using the HTTP channel.
   */
  public static final String kJmxDownloadStatisticsAllowed =
    "norvora.jmx.download_statistics_allowed";

  /**
   * Flag to define whether the substitutes for the time-based
   * MBeans should be initialised.
   */
  public static final String kJmxEndUserStatisticsEnabled =
    "norvora.jmx.end_user_statistics_enabled";

  /**
   * Flag to define if the data for the statistics should be displayed as
   * in the dashboard as a web page or forwarded to something else for
   * processing and display.
   */
  public static final String kJmxEndUserStatisticsDisplayEnabled =
    "norvora.jmx.end_user_statistics_display_enabled";

  /**
   * Delay in ms for dumping the statistics to the user-space.
   */
  public static final String kJmxEndUserStatisticsUploadDelay =
    "norvora.jmx.end_user_statistics_upload_delay";

  /**
   * Filter for the user credentials.
   */
  public static final String kJmxEndUserStatisticsUserFilter =
    "norvora.jmx.end_user_statistics_user_filter";

  /**
   * Flag indicating whether the timer for saving JMX statistics to a file in
   * a pre-configured folder should be enabled or disabled.
   */
  public static final String kJmxOutputStatisticsTimerEnabled =
    "norvora.jmx.output_statistics_timer_enabled";

  /**
   * The timer for saving JMX statistics to a file will save it in this folder.
   */
  public static final String kJmxOutputStatisticsTimerFolder =
    "norvora.jmx.output_statistics_timer_folder";

  /**
   * Time in milliseconds between consecutive writes of JMX statistics to files.
   */
  public static final String kJmxOutputStatisticsTimerPeriod =
    "norvora.jmx.output_statistics_timer_period";

  /**
   * The timer for saving JMX statistics to a file will indicate if only the server
   * statistics deltas should be saved or the full statistics.
   */
  public static final String kJmxOutputStatisticsUseDelta =
    "norvora.jmx.output_statistics_timer_use_delta";
}
