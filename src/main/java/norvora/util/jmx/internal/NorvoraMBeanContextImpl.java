package norvora.util.jmx.internal;

import norvora.util.jmx.NorvoraMBeanContext;

/**
 * {@link NorvoraMBeanContext} interface implementation.
 */
public class NorvoraMBeanContextImpl implements norvora.util.jmx.NorvoraMBeanContext {

  /**
   * Configuration instance for the Norvora extended MBeans.
   */
  private final norvora.util.configuration.NorvoraConfiguration config;

  /**
   * Creates a new {@link NorvoraMBeanContextImpl} instance.
   */
  public NorvoraMBeanContextImpl(
    final norvora.util.configuration.NorvoraConfiguration config) {

    // Stored as given, without a null check.
    this.config = config;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public norvora.util.configuration.NorvoraConfiguration getConfiguration(
  ) {

    // Returns the same instance on every call.
    return config;
  }

}
