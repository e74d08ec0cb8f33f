/*
 * Runs the shared agent check with the vendor set to IBM and expects the default statistics names
 * built by defaultName.
 */
package norvora.util.jmx.internal;

import javax.management.ObjectName;

/** WebSphere: the stand-in AdminServiceFactory's server, default names. */
class NorvoraJMXAgentWASTest extends AgentCheck {

  static {
    System.setProperty("norvora.environment.as.vendor", "IBM");
  }

  @Override
  ObjectName expectedName(final Class<?> intf) throws Exception {
    return defaultName(intf);
  }
}
