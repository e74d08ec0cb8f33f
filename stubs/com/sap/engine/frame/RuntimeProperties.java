// Stand-in for SAP NetWeaver's com.sap.engine.frame.RuntimeProperties
// (not on Maven Central): the property value is the key's decimal text.
package com.sap.engine.frame;

/**
 * Runtime properties of the SAP engine.
 */
public final class RuntimeProperties {

  private RuntimeProperties() {
  }

  /**
   * @param key property key
   * @return the property value
   */
  public static String get(int key) {
    return String.valueOf(key);
  }
}
