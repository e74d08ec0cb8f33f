package norvora.util.jmx.internal;

import norvora.util.jmx.internal.exception.MBeanRegistrationException;

import java.io.IOException;
import java.util.Set;

import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/**
 * Runtime container specific agent class that implements methods for
 * registering/unregistering Norvora standard MBeans as well as retrieving the
 * corresponding statistics/values.
 * <p>
 * Specialized implementations of this interface take care of handling the
 * underlying container specifics.
 * </p>
 * <p>
 * It is used by: NorvoraMBeans
 * </p>
 */
public interface NorvoraJMXAgent {

  /**
   * Registers the specified Standard MBean implementation
   *
   * @param mbeanIntf Standard MBean interface
   * @param bean Standard MBean implementation instance
   * @return the ObjectName of the corresponding MBean Server registered
   *         instance
   */
  ObjectName registerMBean(Class mbeanIntf, Object bean)
      throws MBeanRegistrationException;

  /**
   * Unregisters the specified Standard MBean implementation
   *
   * @param mbeanObjName object name of the registered MBean
   */
  void unregisterMBean(ObjectName mbeanObjName)
      throws MBeanRegistrationException;

  /**
   * Retrieves the list of all currently registered Norvora Statistics MBeans in
   * the current MbeanServer.
   *
   * @return the object names of the statistics MBeans
   * @throws MalformedObjectNameException
   * @throws IOException
   */
  Set<ObjectName> getNorvoraStatisticsMBeans()
      throws MalformedObjectNameException, IOException;

  /**
   * Returns an invocation context for invoking methods on registered (statistics
   * or non-statistics) MBeans
   *
   * @return an MBeanServerConnection
   */
  MBeanServerConnection getMBeanServerConnection();
}
