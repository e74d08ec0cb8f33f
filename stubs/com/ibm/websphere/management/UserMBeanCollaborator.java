// Stand-in for IBM WebSphere's com.ibm.websphere.management.UserMBeanCollaborator
// (not on Maven Central): only the constructor NorvoraJMXAgentWASzOS calls.
package com.ibm.websphere.management;

/**
 * Collaborator for a user (application) MBean.
 */
public class UserMBeanCollaborator extends RuntimeCollaborator {

  /**
   * @param bean the managed bean
   */
  public UserMBeanCollaborator(Object bean) {
    super(bean);
  }
}
