/*
 * Abstract JUnit check of the JMX agent, where each subclass supplies the ObjectName its vendor's
 * agent should give each MBean interface. The test builds the expected names for three interfaces,
 * registers the EJB container's MBeans, and compares them with every name found in the shared
 * domain. It then counts the MBEAN elements in the streamed statistics. Finally it unregisters
 * both containers and checks that the domain is empty.
 */
package norvora.util.jmx.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import norvora.util.jmx.internal.mbeans.operational.OperationalStatsMBean;
import norvora.util.jmx.internal.mbeans.runandrecord.RunAndRecordStatsMBean;
import norvora.util.webservices.internal.mbean.NorvoraWebServicesOutboundPoolStatsMBean;

import org.junit.jupiter.api.Test;

/**
 * One agent per JVM (surefire reuseForks=false): each subclass sets the vendor
 * properties in its static initializer, before NorvoraJMX starts.
 */
abstract class AgentCheck {

  /** @return the name the agent gives the MBean of <code>intf</code> */
  abstract ObjectName expectedName(Class<?> intf) throws Exception;

  @Test
  void registersListsAndStreamsTheEjbMBeans() throws Exception {
    final Set<ObjectName> expected = new HashSet<>();
    for (final Class<?> intf : new Class<?>[] {OperationalStatsMBean.class,
        RunAndRecordStatsMBean.class,
        NorvoraWebServicesOutboundPoolStatsMBean.class}) {
      expected.add(expectedName(intf));
    }
    final MBeanServer server = ManagementFactory.getPlatformMBeanServer();
    // The pattern uses the domain of whichever expected name the set yields first, so the three
    // expected names must share one domain or the equality check below fails.
    final ObjectName pattern = new ObjectName(
        expected.iterator().next().getDomain() + ":*");

    NorvoraJMX.registerMBeans(NorvoraJMX.ContainerType.Ejb);
    try {
      assertEquals(expected, server.queryNames(pattern, null));
      final ByteArrayOutputStream bos = new ByteArrayOutputStream();
      NorvoraJMX.getStatistics().stream(bos);
      // Splitting with limit -1 keeps trailing pieces, so n matches give n+1 pieces: three MBeans
      // give 4 pieces, minus 1 is 3.
      assertEquals(3, bos.toString(StandardCharsets.UTF_8)
          .split("<MBEAN NAME='norvora\\.", -1).length - 1);
    } finally {
      // the web container's list is separate: the EJB MBeans stay listed
      NorvoraJMX.unregisterMBeans(NorvoraJMX.ContainerType.Web);
      NorvoraJMX.unregisterMBeans(NorvoraJMX.ContainerType.Ejb);
    }
    // Only the Ejb unregister empties the domain; the Web unregister before it leaves these names
    // in place.
    assertEquals(0, server.queryNames(pattern, null).size());
  }

  static ObjectName defaultName(final Class<?> intf) throws Exception {
    // The name includes the hash code of the interface's class loader, so it depends on the loader
    // that loaded intf.
    return new ObjectName("com.curamsoftware:name=" + intf.getName()
        + ",type=statistics,classLoader=" + intf.getClassLoader().hashCode());
  }
}
