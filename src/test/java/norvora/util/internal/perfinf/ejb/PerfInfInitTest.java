/*
 * Checks that PerfInfInit registers its three statistics MBeans on the platform server once, and
 * that unregistering the EJB container's MBeans removes them again.
 */
package norvora.util.internal.perfinf.ejb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.management.ManagementFactory;
import java.util.HashSet;
import java.util.Set;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import norvora.util.jmx.internal.NorvoraJMX;
import norvora.util.jmx.internal.mbeans.operational.OperationalStatsMBean;
import norvora.util.jmx.internal.mbeans.runandrecord.RunAndRecordStatsMBean;
import norvora.util.webservices.internal.mbean.NorvoraWebServicesOutboundPoolStatsMBean;

import org.junit.jupiter.api.Test;

/** Runs in its own JVM (surefire reuseForks=false). */
class PerfInfInitTest {

  static {
    // Set in a static block so monitoring is on before the test first touches PerfInfInit; the
    // separate JVM keeps this property and the registered MBeans away from other tests.
    System.setProperty("norvora.jmx.monitoring_enabled", "true");
  }

  @Test
  void initRegistersTheEjbMBeansOnce() throws Exception {
    assertTrue(PerfInfInit.get().initIfNeeded());
    // A second call reports that nothing was done.
    assertFalse(PerfInfInit.get().initIfNeeded());

    final Set<ObjectName> expected = new HashSet<>();
    for (final Class<?> intf : new Class<?>[] {OperationalStatsMBean.class,
        RunAndRecordStatsMBean.class,
        NorvoraWebServicesOutboundPoolStatsMBean.class}) {
      // Each name combines the interface name with the hash of the interface's class loader.
      expected.add(new ObjectName("com.curamsoftware:name=" + intf.getName()
          + ",type=statistics,classLoader="
          + intf.getClassLoader().hashCode()));
    }
    final MBeanServer server = ManagementFactory.getPlatformMBeanServer();
    final ObjectName all = new ObjectName("com.curamsoftware:*");
    // Set equality means no other MBean exists in the queried domain.
    assertEquals(expected, server.queryNames(all, null));

    NorvoraJMX.unregisterMBeans(NorvoraJMX.ContainerType.Ejb);
    assertEquals(0, server.queryNames(all, null).size());
  }

}
