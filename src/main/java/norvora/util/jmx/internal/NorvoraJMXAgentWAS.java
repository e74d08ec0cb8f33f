package norvora.util.jmx.internal;

import com.ibm.websphere.management.AdminServiceFactory;

import javax.management.MBeanServer;

/**
 * NorvoraJMXAgent class for use with WebSphere application server
 *
 */
public class NorvoraJMXAgentWAS extends NorvoraJMXAgentDefault {

  /**
   * Constructor
   *
   * @throws RuntimeException
   */
  public NorvoraJMXAgentWAS() throws RuntimeException {
    super();
  }

  /**
   * Creates the WebSphere specific MBeanServer interface.
   */
  @Override
  protected MBeanServer createMBeanServer() {
    // Uses the WebSphere admin service's server instead of the platform server. It is called from
    // the superclass constructor.
    return AdminServiceFactory.getMBeanFactory().getMBeanServer();
  }
}
