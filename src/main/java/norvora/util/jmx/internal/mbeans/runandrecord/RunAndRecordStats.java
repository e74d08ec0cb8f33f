/*
 * Exposes run-and-record statistics as an MBean through a static hook: the most recently
 * constructed instance receives every addStats call, and calls made before any instance exists are
 * dropped.
 */
package norvora.util.jmx.internal.mbeans.runandrecord;

import norvora.util.jmx.mbean.GenericTabularStats;

/**
 * The run-and-record feature statistics MBean implementation
 */
public class RunAndRecordStats extends GenericTabularStats implements
  RunAndRecordStatsMBean {

  private static volatile RunAndRecordStats instance = null;

  public RunAndRecordStats() {
    instance = this;
  }

  public static void addStats(final String target, final long elapsedTime,
    final boolean error) {
    if (instance != null) {
      instance.addStatistics(target, elapsedTime, error);
    }
  }

}
