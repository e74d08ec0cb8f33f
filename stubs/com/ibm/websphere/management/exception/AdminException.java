// Stand-in for IBM WebSphere's com.ibm.websphere.management.exception.AdminException
// (not on Maven Central): only what NorvoraJMXAgentWASzOS catches.
package com.ibm.websphere.management.exception;

/**
 * Failure of a WebSphere admin operation.
 */
public class AdminException extends Exception {

  private static final long serialVersionUID = 1L;

  /**
   * @param cause the failure
   */
  public AdminException(Throwable cause) {
    super(cause);
  }
}
