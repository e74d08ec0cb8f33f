package norvora.util.cache.internal;

import norvora.util.cache.CacheManager;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Listens to servlet shutdown and triggers the shutdown of the cache manager.
 */
public class ShutdownListener implements ServletContextListener {

  /**
   * {@inheritDoc}
   */
  @Override
  public void contextDestroyed(ServletContextEvent arg0) {
    // Runs when the servlet context is destroyed, so the cache manager shuts down together with
    // the web application.
    CacheManager.shutdown();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void contextInitialized(ServletContextEvent arg0) {
    
  }
}
