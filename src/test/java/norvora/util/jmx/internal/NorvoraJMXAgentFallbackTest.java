package norvora.util.jmx.internal;

import javax.management.ObjectName;

/** BEA: NorvoraJMXAgentWLS is absent, the default agent takes over. */
class NorvoraJMXAgentFallbackTest extends AgentCheck {

  static {
    // With this vendor the default agent is used, so default names are expected.
    System.setProperty("norvora.environment.as.vendor", "BEA");
  }

  @Override
  ObjectName expectedName(final Class<?> intf) throws Exception {
    return defaultName(intf);
  }
}
