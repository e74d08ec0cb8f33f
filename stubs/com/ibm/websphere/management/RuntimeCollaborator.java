// Stand-in for IBM WebSphere's com.ibm.websphere.management.RuntimeCollaborator
// (not on Maven Central): holds the bean an MBean is activated for.
package com.ibm.websphere.management;

/**
 * Collaborator carrying the managed bean.
 */
public class RuntimeCollaborator {

  private final Object bean;

  /**
   * @param bean the managed bean
   */
  protected RuntimeCollaborator(Object bean) {
    this.bean = bean;
  }

  /**
   * @return the managed bean
   */
  public Object getBean() {
    return bean;
  }
}
