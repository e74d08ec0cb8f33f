/*
 * Runs the shared agent check with the vendor set to SAP and JNDI using a custom initial context
 * factory, expecting SAP resource names that join the interface name and its class loader hash
 * with '#'.
 */
package norvora.util.jmx.internal;

import javax.management.ObjectName;

/** SAP: the server from the stand-in "jmx" lookup, SAP resource names. */
class NorvoraJMXAgentSAPTest extends AgentCheck {

  static {
    System.setProperty("norvora.environment.as.vendor", "SAP");
    System.setProperty("java.naming.factory.initial",
        "standin.sap.JmxInitialContextFactory");
  }

  @Override
  ObjectName expectedName(final Class<?> intf) throws Exception {
    return new ObjectName("com.sap.default:j2eeType="
        + "SAP_ApplicationResourcePerNode,name=" + intf.getName() + "#"
        + intf.getClassLoader().hashCode() + ",SAP_J2EEApplicationPerNode=4,"
        + "J2EEApplication=\"\",SAP_J2EEClusterNode=\"\"");
  }
}
