package norvora.util.jmx.internal;

import norvora.util.jmx.internal.exception.MBeanRegistrationException;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.util.Set;

import javax.management.MBeanServer;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectInstance;
import javax.management.ObjectName;
import javax.management.StandardMBean;

/**
 * Default NorvoraJMXAgent implementation that uses the platform MBean server for
 * registering Norvora MBeans.
 *
 */
public class NorvoraJMXAgentDefault implements NorvoraJMXAgent {

  // The MBean server instance
  private final MBeanServer mbeanServer;

  /**
   * Constructor
   *
   * @throws RuntimeException
   */
  public NorvoraJMXAgentDefault() throws RuntimeException {
    super();
    // createMBeanServer() is overridable and runs during this constructor, before any subclass
    // field initializers. Overrides must not depend on their own instance fields.
    mbeanServer = createMBeanServer();
  }

  /**
   * Creates the Mbean Server
   * <p>
   * To be overriden by container specific implementation
   *
   * @return the newly created MBeanServer instance
   */
  protected MBeanServer createMBeanServer() {
    return ManagementFactory.getPlatformMBeanServer();
  }

  /**
   * Constructs the JMX object name for the specified MBeanInterface class
   *
   * @param mbeanIntf Standard MBean interface
   * @return the ObjectName instance corresponding to the Standard MBean
   * @throws MalformedObjectNameException
   */
  protected ObjectName createObjectName(Class<?> mbeanIntf)
      throws MalformedObjectNameException {
    // Gives, for example, com.curamsoftware:name=x.FooMBean,type=statistics,classLoader=12345. The
    // class loader hash keeps the same interface, loaded by different loaders, from clashing on
    // one server. The interface must not come from the bootstrap loader, whose getClassLoader() is
    // null.
    StringBuffer sb = new StringBuffer();
    sb.append("com.curamsoftware:")
      .append("name=")
      .append(mbeanIntf.getName())
      .append(",")
      .append("type=statistics")
      .append(",")
      .append("classLoader=")
      .append(mbeanIntf.getClassLoader().hashCode());
    return new ObjectName(sb.toString());
  }

  /**
   * Registers the Standard MBean in {@link #mbeanServer} using the specified
   * MBean interface class and concrete class (implementation).
   *
   */
  @Override
  public ObjectName registerMBean(Class mbeanIntf, Object mBean)
      throws MBeanRegistrationException {
    try {
      // StandardMBean checks that the bean implements the interface, so the interface name need
      // not follow the ClassNameMBean convention.
      StandardMBean standardMBean = new StandardMBean(mBean, mbeanIntf);

      // Registering the same interface and loader twice fails because the object name already
      // exists. The failure is wrapped below.
      ObjectInstance objInst =
          mbeanServer.registerMBean(standardMBean, createObjectName(mbeanIntf));

      return objInst.getObjectName();

    } catch (Exception e) {
      throw new MBeanRegistrationException(e);
    }
  }

  @Override
  public void unregisterMBean(ObjectName mbeanObjName)
      throws MBeanRegistrationException {
    try {
      mbeanServer.unregisterMBean(mbeanObjName);
    } catch (Exception e) {
      throw new MBeanRegistrationException(e);
    }
  }

  @Override
  public Set<ObjectName> getNorvoraStatisticsMBeans()
      throws MalformedObjectNameException, IOException {
    // Matches the whole domain, so any MBean under it counts, not only type=statistics.
    return mbeanServer.queryNames(new ObjectName("com.curamsoftware:*"), null);
  }

  @Override
  public MBeanServerConnection getMBeanServerConnection() {
    return mbeanServer;
  }
}
