/*
 * Runs the shared agent check as IBM on z/OS by setting os.name and os.arch before the agent
 * starts, and expects WebSphere names built from the interface's simple name.
 */
package norvora.util.jmx.internal;

import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.management.ObjectName;

import norvora.util.runtime.RuntimeEnvironment;

import org.junit.jupiter.api.BeforeAll;

/** WebSphere on z/OS: MBeans activated through the stand-in MBeanFactory. */
class NorvoraJMXAgentWASzOSTest extends AgentCheck {

  /**
   * Static initializers run in textual order, so these read the real values before the static
   * block below overwrites them, and the values can be restored later.
   */
  private static final String kName = System.getProperty("os.name");
  private static final String kArch = System.getProperty("os.arch");

  static {
    System.setProperty("norvora.environment.as.vendor", "IBM");
    System.setProperty("os.name", "z/OS");
    System.setProperty("os.arch", "s390");
  }

  @BeforeAll
  static void runtimeFlagsAreReadOnce() {
    try {
      assertTrue(RuntimeEnvironment.runningInAppServer());
      assertTrue(RuntimeEnvironment.runningOnZOS());
    } finally {
      // Restoring the real values in finally keeps the z/OS settings from leaking into later code
      // in this JVM.
      System.setProperty("os.name", kName);
      System.setProperty("os.arch", kArch);
    }
    // This still holds after os.name is restored, so runningOnZOS does not follow later changes to
    // the property.
    assertTrue(RuntimeEnvironment.runningOnZOS());
  }

  @Override
  ObjectName expectedName(final Class<?> intf) throws Exception {
    return new ObjectName("WebSphere:type=" + intf.getSimpleName() + ",name="
        + intf.getSimpleName());
  }
}
