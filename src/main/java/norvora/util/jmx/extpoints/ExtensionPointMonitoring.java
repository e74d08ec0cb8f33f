package norvora.util.jmx.extpoints;

import norvora.util.jmx.NorvoraJMXUtil;
import norvora.util.jmx.internal.ApplicationLayer;
import norvora.util.jmx.internal.NorvoraJMX;
import norvora.util.jmx.internal.InFlightData;
import norvora.util.jmx.internal.extpoints.mbean.NorvoraExtensionPointsStats;

import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * A class assembling methods that may be invoked anywhere in a customized
 * application code.
 *
 */
public final class ExtensionPointMonitoring {
  // ___________________________________________________________________________
  /**
   * Private default constructor prevents application code instantiation.
   */
  private ExtensionPointMonitoring() {
    // Default private constructor to prevent class instantiation.
  }

  // ___________________________________________________________________________
  /**
   * Executes {@link Runnable#run()} and captures performance metrics
   * as extension point statistics. When in-flight data collection is
   * enabled, the execution is also recorded as in-flight data.
   *
   * @param extensionPointName
   *          name under which the extension point statistics are recorded.
   * @param run
   *          the code of the extension point; {@code run.run()} is executed
   *          by this method.
   */
  public static void executeExtensionPoint(
      final String extensionPointName, final Runnable run) {
    // Gates only the in-flight entry. Extension point statistics below are recorded whether or not
    // monitoring is enabled.
    final boolean jmxEnabled = NorvoraJMX.isJmxMonitoringEnabled();
    UUID uuid = null;
    try {
      if (jmxEnabled
          && NorvoraJMX.getInFlightDataCollector().isEnabled()) {

        // Recorded under the ejb layer with the generic "-" user and an "[EP]" prefix, e.g.
        // "[EP]onSave" for the extension point "onSave".
        uuid = NorvoraJMX.getInFlightDataCollector()
            .started(ApplicationLayer.ejb, new InFlightData("-",
                "[EP]" + extensionPointName));
      }

      final long start = System.currentTimeMillis();
      boolean error = false;
      try {
        run.run();
      } catch (final RuntimeException e) {
        // Marks the call as failed before the inner finally records statistics.
        error = true;
        throw e;
      } finally {
        // The inner finally records statistics before the outer finally ends the in-flight entry,
        // on success and on failure alike.
        final long elapsedTime = System.currentTimeMillis() - start;
        NorvoraExtensionPointsStats
            .addExtensionPointStats(extensionPointName,
                elapsedTime, error);
      }
    } finally {
      // Ended in the outer finally, so the entry is closed even when recording statistics throws.
      if (uuid != null) {
        NorvoraJMX.getInFlightDataCollector().ended(uuid);
      }
    }
  }

  // ___________________________________________________________________________
  /**
   * Executes {@link Callable#call()} and captures performance metrics
   * as extension point statistics. When in-flight data collection is
   * enabled, the execution is also recorded as in-flight data.
   *
   * @param extensionPointName
   *          name under which the extension point statistics are recorded.
   * @param run
   *          the code of the extension point; {@code run.call()} is executed
   *          by this method.
   *
   * @return
   *        the value returned by {@code run.call()} method and passed after
   *        being completed here to the caller.
   *
   * @throws NorvoraJMXUtil.CallableException
   *          this is the checked exception that wraps the checked exception
   *          thrown out of {@code run.call()}.
   */
  public static <T> T executeExtensionPoint(final String extensionPointName,
      final Callable<T> run) throws NorvoraJMXUtil.CallableException {

    final boolean jmxEnabled = NorvoraJMX.isJmxMonitoringEnabled();
    UUID uuid = null;

    try {
      if (jmxEnabled
          && NorvoraJMX.getInFlightDataCollector().isEnabled()) {

        uuid = NorvoraJMX.getInFlightDataCollector()
            .started(ApplicationLayer.ejb, new InFlightData("-",
                "[EP]" + extensionPointName));
      }

      final long start = System.currentTimeMillis();
      boolean error = false;
      try {
        // The returned value passes through the inner finally, so statistics are recorded before
        // the value reaches the caller.
        return run.call();
      } catch (final RuntimeException e) {
        error = true;
        throw e;
      } catch (final Exception e) {
        error = true;
        // Only checked exceptions are wrapped; unchecked ones are rethrown above unchanged.
        throw new NorvoraJMXUtil.CallableException(e);
      } finally {
        final long elapsedTime = System.currentTimeMillis() - start;
        NorvoraExtensionPointsStats
            .addExtensionPointStats(extensionPointName,
                elapsedTime, error);
      }
    } finally {
      if (uuid != null) {
        NorvoraJMX.getInFlightDataCollector().ended(uuid);
      }
    }
  }

  // ___________________________________________________________________________
}
