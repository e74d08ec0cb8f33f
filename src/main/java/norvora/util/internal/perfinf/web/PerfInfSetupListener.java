package norvora.util.internal.perfinf.web;

import norvora.util.jmx.internal.mbeans.runandrecord.RunAndRecordStats;
import norvora.util.jmx.internal.web.URLStatsFilter;
import norvora.util.resources.Configuration;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Sets up PerfInf when the web application starts, so that the first
 * monitored request can initialise it with the web configuration.
 */
public class PerfInfSetupListener implements ServletContextListener {

  /**
   * Sets up PerfInf with the web configuration and the application server
   * vendor, and records each monitored request in the run-and-record MBean.
   */
  @Override
  public void contextInitialized(final ServletContextEvent event) {

    PerfInfInit.get().setup(false, Configuration.getASVendor());
    URLStatsFilter.registerListener(new URLStatsFilter.Listener() {
      @Override
      public void invocationStats(final String url, final String username,
        final long elapsedTime, final boolean error) {
        RunAndRecordStats.addStats(url, elapsedTime, error);
      }
    });
  }

  /** Empty method. */
  @Override
  public void contextDestroyed(final ServletContextEvent event) {

  }

}
