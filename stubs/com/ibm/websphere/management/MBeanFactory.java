// Stand-in for IBM WebSphere's com.ibm.websphere.management.MBeanFactory
// (not on Maven Central): registers MBeans as WebSphere:type=<type>,name=<id>
// in the platform MBean server; the descriptor is ignored.
package com.ibm.websphere.management;

import com.ibm.websphere.management.exception.AdminException;

import java.lang.management.ManagementFactory;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;

/**
 * Activates and deactivates MBeans.
 */
public class MBeanFactory {

  MBeanFactory() {
  }

  /**
   * @return the server's MBean server
   */
  public MBeanServer getMBeanServer() {
    return ManagementFactory.getPlatformMBeanServer();
  }

  /**
   * Registers the collaborator's bean under the interface named <code>type</code>.
   *
   * @param type simple name of the bean's MBean interface
   * @param co the collaborator holding the bean
   * @param id the MBean identifier
   * @param descriptor the descriptor path (ignored)
   * @return the registered name
   * @throws AdminException if registering fails
   */
  public ObjectName activateMBean(String type, RuntimeCollaborator co,
      String id, String descriptor) throws AdminException {
    try {
      Object bean = co.getBean();
      Class<?> intf = findInterface(bean.getClass(), type);
      if (intf == null) {
        throw new IllegalArgumentException("No interface " + type + " on "
            + bean.getClass().getName());
      }
      ObjectName name =
          new ObjectName("WebSphere:type=" + type + ",name=" + id);
      return getMBeanServer().registerMBean(
          new StandardMBean(bean, (Class<Object>) intf), name).getObjectName();
    } catch (Exception e) {
      throw new AdminException(e);
    }
  }

  /**
   * Unregisters an MBean.
   *
   * @param name the registered name
   * @throws AdminException if unregistering fails
   */
  public void deactivateMBean(ObjectName name) throws AdminException {
    try {
      getMBeanServer().unregisterMBean(name);
    } catch (Exception e) {
      throw new AdminException(e);
    }
  }

  private static Class<?> findInterface(Class<?> c, String simpleName) {
    for (; c != null; c = c.getSuperclass()) {
      for (Class<?> i : c.getInterfaces()) {
        if (i.getSimpleName().equals(simpleName)) {
          return i;
        }
      }
    }
    return null;
  }
}
