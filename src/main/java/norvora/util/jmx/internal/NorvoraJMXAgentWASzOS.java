package norvora.util.jmx.internal;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.MBeanFactory;
import com.ibm.websphere.management.RuntimeCollaborator;
import com.ibm.websphere.management.UserMBeanCollaborator;
import com.ibm.websphere.management.exception.AdminException;

import norvora.util.jmx.internal.exception.MBeanRegistrationException;

import java.io.IOException;
import java.util.Set;

import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/**
 * NorvoraJMXAgent implementation for use with WebSphere application server
 * running on z/OS. MBeans are activated and deactivated through the WebSphere
 * MBeanFactory.
 */
public class NorvoraJMXAgentWASzOS extends NorvoraJMXAgentDefault {

  /**
   * Constructor
   *
   * @throws RuntimeException
   */
  public NorvoraJMXAgentWASzOS() throws RuntimeException {
    super();
  }

  /**
   * Overridden since MBeans activated on z/OS use WebSphere object naming
   * conventions: all WebSphere MBeans whose name ends with StatsMBean are
   * returned.
   */
  @Override
  public Set<ObjectName> getNorvoraStatisticsMBeans()
      throws MalformedObjectNameException, IOException {
    // Only names ending in StatsMBean match. registerMBean names beans by the simple interface
    // name, so only interfaces named like FooStatsMBean are returned.
    return getMBeanServerConnection().queryNames
      (new ObjectName("WebSphere:name=*StatsMBean,*"), null);
  }

  /**
   * Activates the MBean through the WebSphere MBeanFactory, using the simple
   * interface name as type and identifier and a descriptor file derived from
   * the fully qualified interface name.
   *
   * @return created object name
   * @throws MBeanRegistrationException
   */
  @Override
  public ObjectName registerMBean(Class mbeanIntf, Object bean)
      throws MBeanRegistrationException {
    MBeanFactory mbfactory = AdminServiceFactory.getMBeanFactory();
    // The bean is exposed through a WebSphere collaborator rather than a StandardMBean, so a
    // matching descriptor is required.
    RuntimeCollaborator rc = new UserMBeanCollaborator(bean);
    String mbeanName = mbeanIntf.getSimpleName();
    // For example, a.b.FooStatsMBean gives a/b/FooStatsMBean.xml.
    String descFile =
        mbeanIntf.getName().replace('.', '/') + ".xml";
    try {
      ObjectName ret =
          mbfactory.activateMBean(mbeanName, rc, mbeanName, descFile);
      return ret;
    } catch (AdminException e) {
      throw new MBeanRegistrationException(e);
    }
  }

  @Override
  public void unregisterMBean(ObjectName mbeanObjName)
      throws MBeanRegistrationException {
    MBeanFactory mbfactory = AdminServiceFactory.getMBeanFactory();
    try {
      mbfactory.deactivateMBean(mbeanObjName);
    } catch (AdminException e) {
      throw new MBeanRegistrationException(e);
    }
  }

  /**
   * Creates the WebSphere specific MBeanServer interface.
   *
   * Note: this class is intended for use on WebSphere application server
   * running on z/OS.
   */
  @Override
  protected MBeanServer createMBeanServer() {
    // This server is what the inherited getMBeanServerConnection() returns, and what the
    // statistics query above runs against.
    return AdminServiceFactory.getMBeanFactory().getMBeanServer();
  }
}
