package norvora.util.internal.perfinf.ejb;

import norvora.util.configuration.internal.NorvoraConfiguration;
import norvora.util.configuration.internal.NorvoraConfigurationManager;
import norvora.util.jmx.internal.NorvoraJMX;
import norvora.util.reflection.ReflectionUtils;

import java.lang.reflect.Constructor;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * PerfInf initializer when used inside the ear
 * 
 */
public final class PerfInfInit {
  private static final Logger kLog = Logger.getLogger(
        PerfInfInit.class.getName());

  /**
   * Created once when the class loads, so get() needs no locking and every caller shares this one
   * initializer.
   */
  private static PerfInfInit instance = new PerfInfInit();

  /** EJB Configuration class */
  private static final String kConfigurationEjbClass =
      "norvora.util.configuration.internal.NorvoraConfigurationEJB";

  private boolean inited;

  /**
   * Singleton retriever
   * 
   * @return Perfinf initializer for multi threaded access
   */
  public static PerfInfInit get() {
    return instance;
  }

  /**
   * Returns true if perfinf has been initialized
   * 
   * @return true if perfinf has been initialized, false otherwise
   */
  public synchronized boolean isInitialised() {
    return inited;
  }

  /**
   * Perfinf initializer if necessary
   * 
   * @return true if perfinf was initialized, false otherwise
   */
  public synchronized boolean initIfNeeded() {
    // The method is synchronized and checks this flag, so only one thread runs the setup. Calls
    // after a successful setup return false without doing anything.
    if(!inited) {
      try {
        // Create the EJB class
        Class<?> cc = ReflectionUtils.getClass(
            kConfigurationEjbClass);

        Constructor<?> cons = cc.getConstructor();

        NorvoraConfiguration configuration =
            (NorvoraConfiguration) cons.newInstance();

        // Install the server configuration
        if(kLog.isLoggable(Level.FINEST)) {
          kLog.finest("Installing the server configuration...");
        }
        NorvoraConfigurationManager.install(configuration);

        // Register our MBeans
        if(kLog.isLoggable(Level.FINEST)) {
          kLog.finest("Registering server MBeans...");
        }

        // The configuration is installed before the MBeans are registered.
        NorvoraJMX.registerMBeans(NorvoraJMX.ContainerType.Ejb);
        // Set only after both steps succeed. After a failure the flag stays false, so the next
        // call repeats the whole sequence, including the install.
        inited = true;

        if(kLog.isLoggable(Level.FINEST)) {
          kLog.finest("PerfInf was initialised in the server application");
        }

        return true;

      } catch(RuntimeException e) {
        throw e;
      } catch(Exception e) {
        throw new RuntimeException(e);
      }
    }
    return false;
  }

}
