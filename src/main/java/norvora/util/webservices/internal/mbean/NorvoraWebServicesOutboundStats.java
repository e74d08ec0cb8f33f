package norvora.util.webservices.internal.mbean;

import norvora.util.jmx.mbean.GenericTabularStats;

/**
 * This class holds a collection of statistics relating to all of the outbound
 * calls to web services.
 */
public final class NorvoraWebServicesOutboundStats extends GenericTabularStats
  implements NorvoraWebServicesOutboundStatsMBean {

  /**
   * Most recently created instance of this class
   */
  private static volatile NorvoraWebServicesOutboundStats instance;

  /**
   * Creates the mbean and makes it the instance that receives statistics.
   */
  public NorvoraWebServicesOutboundStats() {

    // Each new instance replaces the static one. An earlier instance stops receiving calls made
    // through addStats.
    instance = this;
  }

  /**
   * This method adds a new set of statistics to the set of statistics in
   * this implementation of the mbean to be presented to the outside world.
   *
   * @param webServiceEndPoint The end point that specifies a particular
   * webservice call.
   * @param elapsedTime The time taken by the call.
   * @param error Denotes if an error was thrown by the call.
   */
  public static void addStats(String webServiceEndPoint, long elapsedTime,
    boolean error) {

    // Before the first instance is created, calls are ignored, so callers need not check whether
    // the mbean exists.
    if (instance != null) {

      instance.addStatistics(webServiceEndPoint, elapsedTime, error);
    }
  }

}
