// Stand-in for SAP NetWeaver's com.sap.jmx.ObjectNameFactory
// (not on Maven Central): builds the application-resource-per-node name.
package com.sap.jmx;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/**
 * Builds SAP JMX object names.
 */
public final class ObjectNameFactory {

  private ObjectNameFactory() {
  }

  /**
   * @param name resource name
   * @param appPerNode application per node
   * @param app J2EE application
   * @param clusterNode cluster node
   * @return the object name
   * @throws MalformedObjectNameException for illegal values
   */
  public static ObjectName getNameForApplicationResourcePerNode(String name,
      String appPerNode, String app, String clusterNode)
      throws MalformedObjectNameException {
    return new ObjectName(
        "com.sap.default:j2eeType=SAP_ApplicationResourcePerNode,name=" + name
            + ",SAP_J2EEApplicationPerNode=" + appPerNode
            + ",J2EEApplication=" + app + ",SAP_J2EEClusterNode=" + clusterNode);
  }
}
