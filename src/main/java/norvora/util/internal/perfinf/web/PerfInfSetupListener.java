package norvora.util.internal.perfinf.web;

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
   * vendor.
   */
  @Override
  public void contextInitialized(final ServletContextEvent event) {

    PerfInfInit.get().setup(false, Configuration.getASVendor());
  }

  /** Empty method. */
  @Override
  public void contextDestroyed(final ServletContextEvent event) {

  }

}
