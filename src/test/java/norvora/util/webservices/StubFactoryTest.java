/*
 * Checks StubFactory's pooled axis2 stubs against a local echo endpoint and the JMX statistics
 * they feed. A static block switches on monitoring and the outbound statistics MBean before any
 * test runs. Each test registers MBeans first, and they are unregistered after it. The test
 * borrows stubs for a working and an unreachable URL and checks pool counts through return and
 * reborrow. It then reads invocation, error and pool rows from the platform MBean server.
 */
package norvora.util.webservices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.management.ManagementFactory;
import java.net.ConnectException;
import java.net.URL;

import javax.management.ObjectName;
import javax.management.openmbean.CompositeData;
import javax.management.openmbean.TabularData;

import norvora.util.jmx.internal.NorvoraJMX;
import norvora.util.webservices.StubFactory.PooledStub;
import norvora.util.webservices.internal.mbean.NorvoraWebServicesOutboundPoolStatsMBean;
import norvora.util.webservices.internal.mbean.NorvoraWebServicesOutboundStatsMBean;

import org.apache.axis2.AxisFault;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.ws.EchoEndpoint;

/** Runs in its own JVM (surefire reuseForks=false). */
class StubFactoryTest {

  static {
    // Set in the static initializer so they are in place before this class's tests call NorvoraJMX
    // or StubFactory.
    System.setProperty("norvora.jmx.monitoring_enabled", "true");
    System.setProperty("norvora.jmx.ws_outbound_statistics_enabled", "true");
    System.setProperty("norvora.jmx.configured_mbeans_ejb",
        "norvora.util.webservices.internal.mbean.NorvoraWebServicesOutboundStats");
  }

  @AfterEach
  void unregister() {
    // Unregistered after each test so the MBeans do not outlive it.
    NorvoraJMX.unregisterMBeans(NorvoraJMX.ContainerType.Ejb);
  }

  @Test
  void pooledStubsCallTheEndpointAndAreCounted() throws Exception {
    NorvoraJMX.registerMBeans(NorvoraJMX.ContainerType.Ejb);
    try (EchoEndpoint endpoint = new EchoEndpoint()) {
      final URL url = new URL(endpoint.getURL());
      final PooledStub<EchoStub> a = StubFactory.getPooledStub(EchoStub.class, url);
      // The pooled stub is a CGLIB-generated subclass of EchoStub, recognised by its class name.
      assertTrue(a.getStub().getClass().getName()
          .startsWith(EchoStub.class.getName() + "$$EnhancerByCGLIB$$"));
      assertEquals("echo:hello", a.getStub().echo("hello"));

      // one pool key per endpoint; a failing call throws the stub's AxisFault
      final PooledStub<EchoStub> b = StubFactory.getPooledStub(EchoStub.class, url);
      // Nothing answers on loopback port 1 here, so the call fails to connect, as the cause check
      // confirms.
      final URL none = new URL("http://127.0.0.1:1/none");
      final PooledStub<EchoStub> c = StubFactory.getPooledStub(EchoStub.class, none);
      assertNotSame(a.getStub(), b.getStub());
      assertEquals(none.toString(),
          c.getStub()._getServiceClient().getOptions().getTo().getAddress());
      final AxisFault fault = assertThrows(AxisFault.class, () -> c.getStub().echo("x"));
      assertInstanceOf(ConnectException.class, fault.getCause());
      // a, b and c are all borrowed at once; two of them share one URL yet are distinct objects.
      assertEquals(3, StubFactory.getPool().getNumActive());
      a.returnToPool();
      b.returnToPool();
      c.returnToPool();
      assertEquals(0, StubFactory.getPool().getNumActive());
      // Returned stubs stay idle in the pool instead of being discarded.
      assertEquals(3, StubFactory.getPool().getNumIdle());

      final EchoStub again = StubFactory.getPooledStub(EchoStub.class, url).getStub();
      // Borrowing for the same URL again reuses one of its two idle stubs.
      assertTrue(again == a.getStub() || again == b.getStub());
      assertEquals("echo:again", again.echo("again"));

      final CompositeData ok = stats(NorvoraWebServicesOutboundStatsMBean.class, url + "->echo");
      // The two successful calls to url, hello and again, give 2 invocations; the one failing call
      // on none counts as 1 error.
      assertEquals(2L, ok.get("Invocations"));
      assertEquals(0L, ok.get("Errors"));
      assertEquals(1L, stats(NorvoraWebServicesOutboundStatsMBean.class, none + "->echo").get("Errors"));
      final CompositeData pool = stats(NorvoraWebServicesOutboundPoolStatsMBean.class,
          EchoStub.class.getName() + ":" + url);
      assertTrue((Long) pool.get("Active") >= 1 && (Long) pool.get("Size") >= 1);
    }
  }

  private static CompositeData stats(final Class<?> intf, final String key) throws Exception {
    // The name combines the MBean interface name with its class loader's hash code; Stats is a
    // table keyed by strings such as the URL followed by ->echo.
    final ObjectName name = new ObjectName("com.curamsoftware:name=" + intf.getName()
        + ",type=statistics,classLoader=" + intf.getClassLoader().hashCode());
    return ((TabularData) ManagementFactory.getPlatformMBeanServer()
        .getAttribute(name, "Stats")).get(new Object[] {key});
  }
}
