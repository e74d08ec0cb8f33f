package norvora.util.jmx;

import norvora.util.configuration.NorvoraConfiguration;

/**
 * Representation of the runtime environment required for
 * instantiation of MBeans and initialization of the custom JMX events
 * collection specific to the Norvora Application/Platform Layer.
 */
public interface NorvoraMBeanContext {

  /**
   * Get access to the Norvora Configuration object.
   * @return A reference to the configuration.
   */
  NorvoraConfiguration getConfiguration();

  // ___________________________________________________________________________
}
