/*
 * Registers and finds the program's MBeans on an SAP server. It takes the MBean server from JNDI
 * under "jmx" rather than creating one. It names each MBean as an SAP per-node application
 * resource built from the interface name, a '#', and the class loader's hash. Statistics MBeans
 * are found by querying that resource type and keeping names whose text before the '#' ends in
 * "StatsMBean".
 */
package norvora.util.jmx.internal;

import com.sap.engine.frame.RuntimeProperties;
import com.sap.jmx.ObjectNameFactory;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 *
 * JMXAgent for SAP
 *
 */
public class NorvoraJMXAgentSAP extends NorvoraJMXAgentDefault {

  @Override
  protected MBeanServer createMBeanServer() {
    try {

      final InitialContext ctx = new InitialContext();
      return (MBeanServer) ctx.lookup("jmx");

    } catch (NamingException e) {
      // The lookup failure is rethrown unchecked because the override declares no checked
      // exceptions.
      throw new RuntimeException(e);
    }
  }

  @Override
  public Set<ObjectName> getNorvoraStatisticsMBeans()
      throws MalformedObjectNameException, IOException {

    final Set<ObjectName> ons =
        getMBeanServerConnection().queryNames(new ObjectName(
            "com.sap.default:j2eeType=SAP_ApplicationResourcePerNode,*"), null);

    final Set<ObjectName> ret = new HashSet<>();

    // A null or empty query result gives an empty set, never null.
    if (ons != null && ons.size() > 0) {
      for (final ObjectName objectName : ons) {
        String name = objectName.getKeyProperty("name");
        // A limit of 2 keeps the text before the first '#', so "a.FooStatsMBean#1234" becomes
        // "a.FooStatsMBean". A missing "name" key stays null and is skipped.
        name = name == null ? null : name.split("#", 2)[0];
        if (name != null && name.endsWith("StatsMBean")) {
          ret.add(objectName);
        }
      }
    }

    return ret;
  }

  @Override
  protected ObjectName createObjectName(final Class<?> mbeanIntf)
      throws MalformedObjectNameException {
    // The class loader hash separates names when the same interface is loaded by different
    // loaders.
    return ObjectNameFactory
        .getNameForApplicationResourcePerNode(mbeanIntf.getName() + "#"
            + mbeanIntf.getClassLoader()
                .hashCode(), RuntimeProperties.get(4),
            "\"\"", "\"\"");
  }
}
