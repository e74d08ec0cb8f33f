package norvora.util.jmx.internal.web;

import norvora.util.jmx.internal.InFlightData;

/**
 * This class holds in-flight data for the URL stats collector.
 *  
 */
public class InFlightURLStatsData extends InFlightData {

  /** The remote address. */
  private final String remoteAddress;

  /** The remote port. */
  private final int remotePort;

  /**
   * Default constructor. 
   * 
   * @param username
   * 	The user name 
   * @param message
   * 	The invoked URL
   * @param remoteAddress
   * 	The remote address
   * @param remotePort
   *  The remote port
   */
  public InFlightURLStatsData(final String username, final String message,
    final String remoteAddress, final int remotePort) {
    // The invoked URL is handed to the base class as the message; only address and port are held
    // here.
    super(username, message);
    this.remoteAddress = remoteAddress;
    // The port is the client's port as reported by the request.
    this.remotePort = remotePort;
  }

  /**
   * Gets the remote address.
   * 
   * @return 
   * 	The remote address
   */
  public String getRemoteAddress() {
    return remoteAddress;
  }

  /**
   * Gets the remote port.
   * 
   * @return 
   * 	The remote port
   */
  public int getRemotePort() {
    return remotePort;
  }

}
