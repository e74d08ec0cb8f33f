/*
 * Keeps one process-wide instance that installs the Norvora configuration and registers the web
 * MBeans once. setup must run first to record whether a mock configuration is needed and the
 * application server vendor; initIfNeeded then performs the installation lazily under a lock.
 * isInitialised exposes the flag that PerfInfServletFilter checks before doing any work.
 */
package norvora.util.internal.perfinf.web;

import norvora.util.configuration.internal.NorvoraConfiguration;
import norvora.util.configuration.internal.NorvoraConfigurationAbstract;
import norvora.util.configuration.internal.NorvoraConfigurationManager;
import norvora.util.jmx.internal.NorvoraJMX;
import norvora.util.reflection.ReflectionUtils;

import java.lang.reflect.Constructor;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Initializes PerfInf in the web application once it has been set up.
 * 
 */
public final class PerfInfInit {

  private static final Logger kLog = Logger.getLogger(PerfInfInit.class
    .getName());

  /**
   * Loaded by name at run time only when no mock is required; the class must be a
   * NorvoraConfiguration with a public constructor taking one String, the vendor.
   */
  private static final String kConfigurationWebClass = //
  "norvora.util.configuration.internal.NorvoraConfigurationWeb";

  private static PerfInfInit instance = new PerfInfInit();

  /**
   * Volatile so the unlocked check in initIfNeeded and isInitialised see the write made inside the
   * lock by another thread.
   */
  private volatile boolean inited;

  /**
   * Read only by initIfNeeded before the flag is set, so a setup call after a successful
   * initialisation changes nothing.
   */
  private SetupData setupData;

  private static class SetupData {

    private final boolean mockConfigurationRequired;

    private final String appServerVendor;

    public SetupData(final boolean mockConfigurationRequired,
      final String appServerVendor) {

      super();

      this.mockConfigurationRequired = mockConfigurationRequired;
      this.appServerVendor = appServerVendor;
    }

    @Override
    public String toString() {

      return "mockConfigurationRequired: " + isMockConfigurationRequired()
        + ",appServerVendor: " + getAppServerVendor();

    }

    public String getAppServerVendor() {

      return appServerVendor;
    }

    public boolean isMockConfigurationRequired() {

      return mockConfigurationRequired;
    }

  }

  /**
   * Mock configuration installed when the web configuration is not required.
   */
  private static class NorvoraConfigurationMock extends
      NorvoraConfigurationAbstract {

    public NorvoraConfigurationMock() {

    }

  }

  public static PerfInfInit get() {

    return instance;
  }

  /**
   * Sets up initialization.
   * 
   * @param mockConfigurationRequired
   *          true or false
   * @param appServerVendor
   *          application server vendor
   */
  public void setup(final boolean mockConfigurationRequired,
    final String appServerVendor) {

    this.setupData = new SetupData(mockConfigurationRequired, appServerVendor);

    if (kLog.isLoggable(Level.FINEST)) {

      kLog.finest("PerfInf was setup: " + setupData);
    }

  }

  public boolean isInitialised() {

    return inited;
  }

  public void initIfNeeded() {

    // Double-checked locking: the fast path skips the lock after success, and the second check
    // stops a thread that waited on the lock from installing a second time.
    if (inited == false) {

      synchronized (PerfInfInit.class) {

        if (inited == false) {

          if (setupData == null) {

            // The flag stays false here, so a later call made after setup can still succeed.
            throw new RuntimeException("PerfInf was not setup");
          }

          try {
            final NorvoraConfiguration configuration;

            if (setupData.isMockConfigurationRequired()) {

              configuration = new NorvoraConfigurationMock();

              if (kLog.isLoggable(Level.FINEST)) {

                kLog.finest("Installing a mock configuration...");
              }

            }
            else {

              final Class<?> configurationClass = ReflectionUtils
                .getClass(kConfigurationWebClass);

              final Constructor<?> constructor = configurationClass
                .getConstructor(String.class);

              configuration = (NorvoraConfiguration) constructor
                .newInstance(setupData.getAppServerVendor());

              if (kLog.isLoggable(Level.FINEST)) {

                kLog.finest("Installing the client configuration...");
              }

            }

            NorvoraConfigurationManager.install(configuration);

            // Register client specific MBeans

            if (kLog.isLoggable(Level.FINEST)) {

              kLog.finest("Registering client MBeans...");
            }

            NorvoraJMX.registerMBeans(NorvoraJMX.ContainerType.Web);

            // Set only after both install and MBean registration return; if either throws, the
            // flag stays false and the next call repeats the whole sequence.
            inited = true;

            if (kLog.isLoggable(Level.FINEST)) {

              kLog
                .finest("PerfInf was initialised in the client application");
            }

          } catch (final RuntimeException e) {

            // Unchecked exceptions pass through unchanged; checked ones, such as those from
            // getConstructor and newInstance, are wrapped below.
            throw e;

          } catch (final Exception e) {

            throw new RuntimeException(e);

          }

        }

      }

    }

  }

}
