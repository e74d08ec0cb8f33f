/*
 * Periodically writes JMX statistics to timestamped XML files in a folder, using static state
 * only. startInternalTimer reads the configuration and schedules a daemon timer. Each tick runs
 * timerMethod, which resolves the output folder and copies JMXStats.xsl into it on first success.
 * It then streams NorvoraJMX's statistics to a new file and, in delta mode, resets them
 * afterwards.
 */
package norvora.util.jmx.internal;

import norvora.util.codesecurity.CodeSecurity;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A timer that writes in a folder what the statistics are.
 */
public final class NorvoraJMXTimer {

  /**
   * Logger.
   */
  private static final Logger kLog = Logger.getLogger(NorvoraJMXTimer.class
      .getName());

  /**
   * Date format.
   */
  private static final java.text.SimpleDateFormat kTimeFormat =
      new java.text.SimpleDateFormat("yyyyMMddHHmmssSSS");

  /**
   * Both are set lazily; stOutputFolder stays null until folder setup succeeds, and timerMethod
   * relies on that.
   */
  private static java.util.Timer stOutputStatsTimer;
  private static java.io.File stOutputFolder;

  /**
   * Creates and starts the timer, according to the current server
   * configuration.
   */
  public static void startInternalTimer(
  ) {

    final Boolean timerEnabled =
        norvora.util.configuration.internal.NorvoraConfigurationManager
            .getConfiguration().getBoolean(
              NorvoraJMXConfigurationParameters.kJmxOutputStatisticsTimerEnabled);

    // A missing or false flag means no timer is started at all.
    if (timerEnabled == null || !timerEnabled.booleanValue()) {
      return;
    }

    Long period = norvora.util.configuration.internal.NorvoraConfigurationManager
        .getConfiguration().getLong(
          NorvoraJMXConfigurationParameters.kJmxOutputStatisticsTimerPeriod);

    if (period == null) {
      // The default period is 5 * 60 * 1000 = 300000 ms, five minutes.
      period = Long.valueOf("" + (5 * 60 * 1000));
    }

    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST,
        "Starting JMX statistics output timer with: period (ms): " + period);
    }

    // The second argument makes the timer thread a daemon, so it does not keep the JVM running.
    stOutputStatsTimer = new java.util.Timer("JMXOutputStatisticsTimer", true);
    // The first run comes 30 * 1000 = 30000 ms after start, then repeats with the configured
    // period as a fixed delay between runs.
    stOutputStatsTimer.schedule(new java.util.TimerTask() {

      /**
       * {@inheritDoc}
       */
      @Override
      public void run(
      ) {

        // Catching everything keeps the task alive, since an exception escaping run would end the
        // Timer thread and stop all later runs.
        try {
          NorvoraJMXTimer.timerMethod();
        } catch (Throwable e) {

          if (kLog.isLoggable(Level.WARNING)) {

            kLog.log(Level.WARNING,
              "The JMX statistics timer method invocation failed", e);
          }
        }
      }
    }, Long.valueOf("" + (30 * 1000)), period.longValue());

    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST, "Started JMX statistics output timer");
    }
  }

  /**
   * Method invoked by the timer at the end of the configured interval.
   */
  public static void timerMethod(
  ) throws javax.management.OperationsException, java.io.IOException,
      javax.management.JMException {

    // If setup failed earlier the folder is still null, so each tick tries setup again until it
    // succeeds.
    if (stOutputFolder == null) {
      initTimerMethod();
    }

    if (stOutputFolder != null) {
      outputStatisticsForTimer();
    }
  }

  /**
   * Performs the various init tasks for the timer.
   */
  private static void initTimerMethod(
  ) {

    String folder = norvora.util.configuration.internal.NorvoraConfigurationManager
        .getConfiguration().getString(
          NorvoraJMXConfigurationParameters.kJmxOutputStatisticsTimerFolder);

    if (folder == null) {
      folder = System.getProperty("java.io.tmpdir");
    }

    final java.io.File folderObj = new java.io.File(
        CodeSecurity.sanitizeFileSystemPath(folder));
    // The directory check below, not the result of mkdirs, decides success, because mkdirs returns
    // false for a folder that already exists.
    folderObj.mkdirs();

    if (!folderObj.isDirectory()) {
      kLog.log(Level.SEVERE,
        "The timer for outputting JMX statistics could not be created because the specified file is not a directory");
      return;
    }

    // The folder is stored before the XSL copy, so a failed copy is only logged and never blocks
    // writing statistics.
    stOutputFolder = folderObj;

    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST,
        "The JMX statistics folder is " + stOutputFolder.toString());
    }

    try {
      final java.io.InputStream is = NorvoraJMX.class
          .getResourceAsStream("/JMXStats.xsl");

      final java.io.File outXSL = new java.io.File(stOutputFolder,
          "JMXStats.xsl");
      final java.io.BufferedOutputStream bos =
          new java.io.BufferedOutputStream(
              new java.io.FileOutputStream(outXSL));
      final java.io.BufferedInputStream bis = new java.io.BufferedInputStream(
          is);

      try {

        final byte[] buff = new byte[1024];
        int count = -1;
        // Copies in 1024-byte chunks until read reports the end of the resource.
        while ((count = bis.read(buff)) > 0) {
          bos.write(buff, 0, count);
        }
      } finally {
        bos.flush();
        bos.close();
      }
    } catch (Throwable e) {

      kLog.log(Level.SEVERE,
        "Failed to copy the XSL file to the folder for JMX statistics", e);
    }
  }

  /**
   * Outputs the JMX statistics for the current instance to the folder
   * for this timer.
   */
  private static void outputStatisticsForTimer(
  ) throws javax.management.OperationsException, java.io.IOException,
      javax.management.JMException {

    // The name joins a 17-digit timestamp, the runtime name and the class hash code, so files from
    // separate processes sharing one folder do not collide.
    final java.io.File file = new java.io.File(stOutputFolder,
        kTimeFormat.format(new java.util.Date())
            + java.lang.management.ManagementFactory.getRuntimeMXBean()
                .getName() + NorvoraJMX.class.hashCode() + ".xml");

    final NorvoraJMXStatistics stats = NorvoraJMX.getStatistics();

    if (stats != null) {

      final java.io.BufferedOutputStream bos =
          new java.io.BufferedOutputStream(new java.io.FileOutputStream(file));

      try {
        stats.stream(bos);

        final Boolean reset = norvora.util.configuration.NorvoraConfigurationUtil
            .getConfiguration().getBoolean(
              NorvoraJMXConfigurationParameters.kJmxOutputStatisticsUseDelta);
        // Resetting after streaming makes each following file hold only what changed since the
        // previous one.
        if (reset != null && reset.booleanValue()) {
          stats.reset();
        }
      } finally {
        bos.flush();
        bos.close();
      }
    }
  }

  /**
   * Only static methods are used, so no instances are created.
   */
  private NorvoraJMXTimer(
  ) {

    // does nothing.
  }
}
