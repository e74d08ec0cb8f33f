// Stand-in for IBM WebSphere's com.ibm.websphere.management.AdminServiceFactory
// (not on Maven Central): one shared MBeanFactory over the platform MBean server.
package com.ibm.websphere.management;

/**
 * Access to the server's admin services.
 */
public final class AdminServiceFactory {

  private static final MBeanFactory stFactory = new MBeanFactory();

  private AdminServiceFactory() {
  }

  /**
   * @return the MBean factory of this server
   */
  public static MBeanFactory getMBeanFactory() {
    return stFactory;
  }
}
