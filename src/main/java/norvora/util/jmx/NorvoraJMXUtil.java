package norvora.util.jmx;

import norvora.util.jmx.internal.ApplicationLayer;
import norvora.util.jmx.internal.NorvoraJMX;
import norvora.util.jmx.internal.InFlightData;
import norvora.util.jmx.internal.InFlightDataCollector;
import norvora.util.jmx.internal.TracingDataCollector;
import norvora.util.jmx.internal.mbeans.runandrecord.RunAndRecordStats;

import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Public programmatic interface to custom monitoring functionality.
 * <p>
 * The class allows also to apply Custom Monitoring for any Java code other
 * than MBean/BMT i.e. other Dynamic Classes in Presentation Layer and also in
 * standard Java classes (as long as the platform is able to access them at
 * runtime). The particular method of this class that carries this functionality
 * ({@link NorvoraJMXUtil#runAndRecord(Callable, String, String)}) records
 * performance data only while the monitoring is enabled.
 *
 * See the code comment of the particular methods for further details.
 */
public final class NorvoraJMXUtil {
  // ___________________________________________________________________________
  /**
   * {@link Exception} subclass to wrap checked exception that were
   * thrown out of {@link Callable#call()} invocation in
   * {@link NorvoraJMXUtil#runAndRecord(Callable, String, String)} method.
   */
  public static class CallableException extends Exception {
    /**
     * Auto generated value to prevent warning During compilation of this
     * class.
     */
    private static final long serialVersionUID = 610530188162986906L;

    /**
     * Constructs an instance of exception wrapping the cause.
     *
     * @param e
     *          the cause of the exception and this exception's wrapper.
     */
    public CallableException(final Throwable e) {
      // The cause is kept unchanged, so callers reach the original checked exception through
      // getCause().
      super(e);
    }
  };

  // ___________________________________________________________________________
  /**
   * Private default constructor.
   */
  private NorvoraJMXUtil() {

  }

  // ___________________________________________________________________________
  /**
   * Checks if the custom JMX monitoring is globally enabled in given runtime
   * (JVM/Application Server) instance.
   *
   * @return
   * <ul>
   * <li> {@code true} if the custom monitoring features in the Norvora
   * platform and its extensions are globally enabled;</li>
   * <li> {@code false} if the custom monitoring features are globally
   * disabled.</li>
   * </ul>
   */
  public static boolean isJmxMonitoringEnabled() {

    return NorvoraJMX.isJmxMonitoringEnabled();
  }

  // ___________________________________________________________________________
  /**
   * This method allows Custom monitoring application for any Java code with
   * the ability to enable/disable the generation of the performance data at
   * custom code level based on flag set as part of the monitoring infrastructure
   * configuration. This includes but it not limited to Dynamic Class code
   * (used in Presentation Layer only) and MBean implementations.
   * <p>
   * The performance data collected out of this method is identified by
   * the method name given in the {@code methodName} argument.
   *
   * @param run
   *          the parameter holding the implementation providing
   *          the functionality to be run and recorded. It must be an
   *          implementation of {@link Callable} interface to run the method.
   * @param methodName
   *          only method name should be specified e.g.
   *          {@code "runAndRecordSample()"}
   * @param userName
   *          username to identify the CALL in Custom Monitoring UI.
   * @return
   *         The value returned by {@code run.call()} method
   * @throws CallableException
   *           Every checked exception thrown out of {@code run.call()} method
   *           will be thrown out of this method as a {@link CallableException}
   *           instance wrapping it.
   */
  public static <T> T runAndRecord(final Callable<T> run, final String methodName,
      final String userName) throws CallableException {

    // Assigned only when run.call() returns normally. Every other path leaves by an exception, so
    // the return below never reads an unassigned value.
    T result;

    // Read once, so the in-flight entry and the timing below follow the same state even if
    // monitoring is switched while run.call() executes.
    final boolean jmxEnabled = NorvoraJMX.isJmxMonitoringEnabled();
    // Stays null unless an in-flight entry was started here; the finally block ends only entries
    // this call began.
    UUID uuid = null;
    // Boxed so that null means "not timed". Statistics are recorded only when monitoring was
    // enabled at the start of the call.
    Long start = null;
    boolean error = false;

    try {
      if (jmxEnabled
          && NorvoraJMX.getInFlightDataCollector().isEnabled()) {
        // Use "custom" enum be explicit
        uuid = NorvoraJMX.getInFlightDataCollector()
            .started(ApplicationLayer.custom, new InFlightData(userName,
                methodName));
      }
      if (jmxEnabled) {
        start = System.currentTimeMillis();
      }
      // Both exception paths set error before leaving, so the finally block records the call as
      // failed.
      try {
        result = run.call();
      } catch (final RuntimeException e) {
        error = true;
        // Unchecked exceptions pass through unwrapped; only checked exceptions are wrapped in
        // CallableException.
        throw e;
      } catch (final Exception e) {
        error = true;
        throw new CallableException(e);
      }
    } finally {
      // Runs on success and on failure alike, so an in-flight entry begun here is always ended
      // before the method returns or throws.
      if (uuid != null) {
        NorvoraJMX.getInFlightDataCollector().ended(uuid);
      }
      if (start != null) {
        // Duration is wall-clock milliseconds between the start mark and the end of the call,
        // whatever the outcome.
        RunAndRecordStats.addStats(//
            methodName, //
            System.currentTimeMillis() - start, //
            error);
      }
    }
    return result;
  }

  // ___________________________________________________________________________
  /**
   * Return distributed tracing data collected in the current Java Thread
   * according to the expected format of tracing data.
   * @return non-null string - collected tracing data in XML format. {@code ""}
   * (empty string) is produced if no tracing data collector is available.
   */
  public static String getTracingData() {
    // Defaults to the empty string, so callers never get null when the collector or its tracing
    // part is absent.
    String traceData = "";
    final InFlightDataCollector ic = NorvoraJMX.getInFlightDataCollector();
    if (ic != null) {
      final TracingDataCollector tc = ic.getTracingDataCollector();
      if (tc != null) {
        traceData = tc.getTracingDataAsXML();
      }
    }
    return traceData;
  }

  // ___________________________________________________________________________
}
