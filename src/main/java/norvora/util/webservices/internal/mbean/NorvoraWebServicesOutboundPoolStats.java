package norvora.util.webservices.internal.mbean;

import norvora.util.jmx.mbean.GenericKeyedPoolStats;

/**
 * Class that aggregates the statistics associated with the pooling of outbound
 * web service stubs
 */
public final class NorvoraWebServicesOutboundPoolStats extends
  GenericKeyedPoolStats implements NorvoraWebServicesOutboundPoolStatsMBean {

  /**
   * Most recently created instance of this class
   */
  private static volatile NorvoraWebServicesOutboundPoolStats instance;

  /**
   * Creates the mbean and makes it the instance that receives statistics.
   */
  public NorvoraWebServicesOutboundPoolStats() {

    // Each new instance replaces the static one, so only the most recently created mbean receives
    // statistics from addStats.
    instance = this;
  }

  /**
   * This method adds a new set of pool statistics to the set of statistics in
   * this implementation of the mbean to be presented to the outside world.
   *
   * @param key The key that specifies a particular webservice stub in the pool.
   * @param active The number of stubs actively in use.
   * @param size The size of the pool.
   */
  public static void addStats(String key, long active, long size) {

    // Statistics reported before any instance has been created are dropped, not queued.
    if (instance != null) {

      instance.addStatistics(key, active, size);
    }
  }
}
