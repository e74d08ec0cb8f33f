package norvora.util.jmx.internal;

import norvora.util.configuration.internal.NorvoraConfigurationManager;
import norvora.util.jmx.NorvoraMBeanAbstract;
import norvora.util.jmx.internal.mbeans.operational.OperationalStats;
import norvora.util.jmx.internal.mbeans.operational.OperationalStatsMBean;
import norvora.util.jmx.internal.mbeans.runandrecord.RunAndRecordStats;
import norvora.util.jmx.internal.mbeans.runandrecord.RunAndRecordStatsMBean;
import norvora.util.reflection.ReflectionUtils;
import norvora.util.runtime.RuntimeEnvironment;
import norvora.util.webservices.internal.mbean.NorvoraWebServicesOutboundPoolStats;
import norvora.util.webservices.internal.mbean.NorvoraWebServicesOutboundPoolStatsMBean;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.JMException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.OperationsException;

import org.apache.commons.lang3.StringUtils;

/**
 * Bootstrap class for Norvora JMX functions. This class initializes and exposes
 * the NorvoraJMXAgent interface for the container specific handler classes.
 * <p>
 * Eg. for WebSphere
 * </p>
 * <ul>
 * <li>It starts the local MBean server</li>
 * <li>It registers the Norvora MBeans (statistics only)</li>
 * <li>It provides an API to obtain statistics</li>
 * <li>It notifies interested Observers of events (type, times, etc)</li>
 * </ul>
 * <p>
 * It is used by: Statistics MBeans, HTTP Servlet Filter, In flight stats
 * collector
 * </p>
 */
public final class NorvoraJMX {
  /**
   * logger
   */
  private final static Logger kLog = Logger.getLogger(NorvoraJMX.class.getName());

  /**
   * Agent classes are named by string and loaded reflectively. This way a vendor-specific agent,
   * and its server classes, is only needed when that vendor is selected.
   */
  private static final String kNorvoraJMXAgentWAS =
    "norvora.util.jmx.internal.NorvoraJMXAgentWAS";

  private static final String kNorvoraJMXAgentWASzOS =
    "norvora.util.jmx.internal.NorvoraJMXAgentWASzOS";

  private static final String kNorvoraJMXAgentWLS =
    "norvora.util.jmx.internal.NorvoraJMXAgentWLS";

  private static final String kNorvoraJMXAgentSAP =
    "norvora.util.jmx.internal.NorvoraJMXAgentSAP";

  /**
   * Norvora JMX agent instance.
   */
  private static volatile NorvoraJMXAgent stNorvoraJMXAgent;

  /**
   * Current in flight data collector.
   */
  private static volatile InFlightDataCollector stInFlightDataCollector;

  /**
   * Flag to keep track whether the class has been initialized
   */
  private static volatile boolean stInited;

  /**
   * Flag to enable JMX monitoring
   */
  private static volatile boolean stJMXEnabled;

  /**
   * Container type identifier used when registering/unregistering Norvora MBeans.
   */
  public enum ContainerType {
    /** Web application container type */
    Web,
    /** EJB container type */
    Ejb
  };

  // Object names of the registered MBeans per container type.
  private static Map<ContainerType, List<ObjectName>> stRegisteredObjectNames =
    new HashMap<ContainerType, List<ObjectName>>();
  static {
    // Must run first: registerMBeans adds to these per-container lists without a null check.
    resetRegisteredObjectNamesList();

    try {
      // Failures are logged rather than rethrown so the class still loads. stInited then stays
      // false, and checkInitialization() retries on the next call.
      initialize();
    } catch (Throwable e) {
      kLog.log(Level.SEVERE, "Failed to initialize.", e.getClass().getName());
    }
  }

  private NorvoraJMX() {
    // No-op, defined as declared for completeness
}

  private static void resetRegisteredObjectNamesList() {
    stRegisteredObjectNames.put(ContainerType.Ejb, new LinkedList<>());
    stRegisteredObjectNames.put(ContainerType.Web, new LinkedList<>());
  }

  /**
   * Indicates whether JMX monitoring feature is enabled.
   * <p>
   * Depending on plugin handling notifications may rely on result of the
   * method.
   *
   * @return boolean
   */
  public static boolean isJmxMonitoringEnabled() {
    return stJMXEnabled;
  }

  /**
   * Returns in flight data collector.
   *
   * @return InFlightDataCollector type
   */
  public static InFlightDataCollector getInFlightDataCollector() {
    return stInFlightDataCollector;
  }

  /**
   * This method is used to retrieve the representation of the JMX statistics as
   * a NorvoraJMXStatistics object
   *
   * @return NorvoraJMXStatistics instance or null if there is no MBean server
   *         connection or no statistics MBeans are registered
   * @throws OperationsException
   * @throws IOException
   * @throws JMException
   */
  public static NorvoraJMXStatistics getStatistics()
    throws OperationsException, IOException, JMException {
    checkInitialization();

    MBeanServerConnection conn = stNorvoraJMXAgent.getMBeanServerConnection();

    if (conn != null) {
      Set<ObjectName> onames = stNorvoraJMXAgent.getNorvoraStatisticsMBeans();

      if (onames != null && onames.size() > 0) {
        return new NorvoraJMXStatistics(conn, onames);
      }
    }

    return null;
  }

  /**
   * Initializes the class
   * <p>
   * Reads the JMX monitoring flag, creates the in flight data collector,
   * installs the JMX agent for the application server and, outside an
   * application server or on WLP, starts the statistics output timer.
   */
  private static synchronized void initialize() {
    // Reached from the static block and from checkInitialization(). The lock plus this flag make
    // the work run once.
    if (stInited) {
      return;
    }

    // Read once here, then kept current by the observer registered below.
    stJMXEnabled =
        NorvoraConfigurationManager
          .getConfiguration()
          .getBoolean("norvora.jmx.monitoring_enabled");

    stInFlightDataCollector = new InFlightDataCollector();

    NorvoraConfigurationManager
      .getConfiguration()
      .getObservable()
        .addObserver(new Observer() {
          @Override
          public void update(Observable o, Object arg) {
            // The observer receives the changed property name as arg. Only the monitoring flag key
            // is acted on.
            if("norvora.jmx.monitoring_enabled".equals(arg)) {
              // update the JMX monitoring enabled flag
              stJMXEnabled =
                  NorvoraConfigurationManager.getConfiguration().getBoolean(
                    "norvora.jmx.monitoring_enabled");
            }
          }

          @Override
          public String toString() {
            return NorvoraJMX.class.getName() + ".Observer";
          }
        });

    // Install the appropriate JMX agent depending on the runtime environment
    // and appserver vendor.
    //
    final String vendor = NorvoraConfigurationManager.getConfiguration()
        .getString("norvora.environment.as.vendor");
    //
    String jmxAgentClassName;
    boolean defaultAgentInstalled = false;
    // Vendor names match case-insensitively. A null or unrecognised vendor, including WLP, gets
    // the default agent.
    if ("IBM".equalsIgnoreCase(vendor)) {
      if (RuntimeEnvironment.runningOnZOS()) {
        jmxAgentClassName = kNorvoraJMXAgentWASzOS;
      } else {
        jmxAgentClassName = kNorvoraJMXAgentWAS;
      }
    } else if ("BEA".equalsIgnoreCase(vendor)) {
      jmxAgentClassName = kNorvoraJMXAgentWLS;
    } else if ("SAP".equalsIgnoreCase(vendor)) {
      jmxAgentClassName = kNorvoraJMXAgentSAP;
    } else {
      //
      // default (or tests executed from command line)
      //
      jmxAgentClassName = NorvoraJMXAgentDefault.class.getName();
      // Marks that no fallback remains if this agent cannot be created.
      defaultAgentInstalled = true;
    }

    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST, "Installing JMX agent " + jmxAgentClassName +
          " for application server " + vendor);
    }

    //
    // Dynamically load the appropriate JMX agent class
    //
    try {
      Class<?> jmxAgentClass =
          ReflectionUtils.getClass(jmxAgentClassName);
      // Needs a public no-arg constructor. Agent constructors obtain their MBean server, so
      // server-specific failures surface here.
      stNorvoraJMXAgent = (NorvoraJMXAgent) jmxAgentClass.newInstance();
    } catch (Throwable e) {
      // When the default agent itself fails, the exception propagates and stInited stays false.
      if (defaultAgentInstalled) {
        //
        // The default agent failed to install. Rethrow exception.
        //
        throw new RuntimeException(e);
      }
      kLog.log(Level.SEVERE,
          "Failed to install JMX agent " + jmxAgentClassName +
          " for application server " + vendor +
          ". Installing default JMX agent.", e);
      //
      // Install default agent and continue
      //
      stNorvoraJMXAgent = new NorvoraJMXAgentDefault();
    }

    // Set only once an agent exists, so later callers always find stNorvoraJMXAgent non-null. A
    // timer failure below does not undo this.
    stInited = true;

    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST, "Initialization completed.");
    }

    if (!RuntimeEnvironment.runningInAppServer() ||
        "WLP".equalsIgnoreCase(vendor)) {
      // We are either NOT running in the Application Server or we are
      // running on WLP, so let's try to start the Norvora internal
      // mechanism for output of JMX statistics.
      //
      try {
        NorvoraJMXTimer.startInternalTimer();
      } catch (Throwable e) {
        // Do NOT allow errors coming from the internal timer to affect the overall
        // function of the system.
        kLog.log(Level.SEVERE, "Failed to start the JMX statistics output timer", e);
      }
    }
  }

  /**
   * Reads the volatile flag without the lock; initialize() rechecks it under the lock.
   */
  private static void checkInitialization() {
    if (!stInited) {
      initialize();
    }
  }

  /**
   * Registers the Norvora MBeans of the specified Container/Type. The method
   * assumes that the MBeans follow the standard MBean interface and class lang
   * using the following rule for the mbean component, the name of the Standard
   * MBean interface must be the Norvora class name with the suffix MBean eg.
   * Norvora class TestStats corresponds to a StandardMBean interface TestStatsMBean
   * <p>
   * More than one Standard MBean implementation can be registered for the
   * selected container and this list is configurable through the
   * norvora.jmx.configured_mbeans_ejb and norvora.jmx.configured_mbeans_web
   * properties (and their suffixed variants)
   * <p>
   * Entries are separated by commas or spaces. Each entry is either
   * ClassName#InterfaceName or only ClassName, in which case the interface
   * name is ClassName followed by MBean. Each Class must have a
   * parameterless constructor
   *
   * @param container container type
   */
  public static synchronized void registerMBeans(ContainerType container) {
    checkInitialization();

    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST, "Registering MBeans for container " + container);
    }

    List<String[]> mbeans = new LinkedList<>();

    // Built-in MBeans are registered only for the Ejb container. Web gets only configured ones.
    if (container == ContainerType.Ejb) {
      mbeans.add(new String[] {RunAndRecordStats.class.getName(),
        RunAndRecordStatsMBean.class.getName()});
      mbeans.add(new String[] {OperationalStats.class.getName(),
        OperationalStatsMBean.class.getName()});
      mbeans.add(new String[] {NorvoraWebServicesOutboundPoolStats.class.getName(),
        NorvoraWebServicesOutboundPoolStatsMBean.class.getName()});
    }

    contributeConfiguredMBeans(mbeans, container);

    // With nothing to register, the startup-time update below is skipped too.
    if (mbeans.size() == 0) {
      return;
    }

    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST, "List of configured MBeans: " + mbeans);
    }

    for (String[] mbean : mbeans) {
      String mbeanIntfClass = mbean[1];
      String mbeanImplClass = mbean[0];

      // Each MBean is handled alone: a failure is logged and the rest continue. Failed ones are
      // not recorded, so unregisterMBeans skips them.
      try {
        Class<?> mbeanIntf = ReflectionUtils.getClass(mbeanIntfClass);
        Class<?> mbeanImpl = ReflectionUtils.getClass(mbeanImplClass);
        // Configured classes need a public no-arg constructor.
        Object mbeanInstance = mbeanImpl.newInstance();
        if (mbeanInstance instanceof NorvoraMBeanAbstract) {
          // Set visitor
          ((NorvoraMBeanAbstract) mbeanInstance).setContext(
            new NorvoraMBeanContextImpl(
              NorvoraConfigurationManager.getConfiguration()));
        }
        ObjectName objectName = stNorvoraJMXAgent.registerMBean(mbeanIntf,
          mbeanInstance);
        if (kLog.isLoggable(Level.FINEST)) {
          kLog.log(Level.FINEST,
            "Registered MBean " + mbeanIntfClass + "/" + mbeanImplClass +
            ". Object name: " + objectName);
        }

        // The object name is recorded so unregisterMBeans can remove exactly what this class
        // registered for this container.
        List<ObjectName> lst = stRegisteredObjectNames.get(container);
        lst.add(objectName);
      } catch (Throwable e) {
        kLog.log(Level.SEVERE, "Failed to register MBean " + mbeanImplClass, e);
      }
    }

    // Runs after every registration pass for either container, so the stored time is that of the
    // latest pass.
    try {
      // Store the application startup time in the OperationalStats MBean.
      OperationalStats.updateStats("Application start up time",
        (new Date()).toString());

    } catch (Throwable e) {
      kLog.log(Level.SEVERE, "Failed to update the OperationalStats Mbean", e);
    }

  }

  private static void contributeConfiguredMBeans(List<String[]> mbeansList,
    ContainerType container) {

    // Collects the plain property and the suffixed ones into one list. For example, "a.B c.D#c.E"
    // plus a suffixed "f.G" gives "a.B c.D#c.E,f.G".
    final StringBuilder configMBeans = new StringBuilder();

    final String mBeans = NorvoraConfigurationManager.getConfiguration()
      .getString(
        container == ContainerType.Ejb
          ? "norvora.jmx.configured_mbeans_ejb"
          : "norvora.jmx.configured_mbeans_web");

    if (mBeans != null) {
      configMBeans.append(mBeans);
    }
    // Add individual MBean entries from configuration if any
    final Map<String, String> mbeanMap =
      NorvoraConfigurationManager.getConfiguration()
        .getStrings(
          container == ContainerType.Ejb
            ? "norvora.jmx.configured_mbeans_ejb.(.*)"
            : "norvora.jmx.configured_mbeans_web.(.*)");
    if (mbeanMap != null) {
      // A comma is added only when the existing text does not already end with one, so no empty
      // entry is produced.
      if (configMBeans.length() > 0
          && configMBeans.charAt(configMBeans.length() - 1) != ',') {
        configMBeans.append(",");
      }
      // Suffixed entries follow the map's iteration order, which sets their registration order.
      for (String mb : mbeanMap.values()) {
        configMBeans.append(mb).append(",");
      }
      // Remove trailing ','
      if (configMBeans.length() > 0
          && configMBeans.charAt(configMBeans.length() - 1) == ',') {
        configMBeans.deleteCharAt(configMBeans.length() - 1);
      }
    }

    final String configMBeansStr = configMBeans.toString();

    if (StringUtils.isNotEmpty(configMBeansStr)) {
      // Spaces split entries too, so a ClassName#InterfaceName entry must have no spaces around
      // '#'.
      StringTokenizer tok = new StringTokenizer(configMBeansStr, " ,");

      while (tok.hasMoreTokens()) {
        final String token = tok.nextToken().trim();

        int idx = token.indexOf('#');
        String[] part = new String[2];

        if (idx >= 0) {
          // split() drops trailing empty strings, so "A#" yields one element and is rejected
          // below. "A#B#C" yields three and is also rejected. "#B" yields an empty first part.
          part = token.split("#");
          if (part == null || part.length != 2) {
            kLog.log(Level.SEVERE,
              "Failed to load configured mbean. Token: " + token);

            continue;
          }
          part[0] = part[0].trim();
          part[1] = part[1].trim();

          if (part[0].length() == 0) {
            kLog.log(Level.SEVERE,
              "Failed to load configured mbean. Token: " + token);

            continue;
          } else if (part[1].length() == 0) {
            // Mbean interface class name not specified: use class name
            // instead
            part[1] = part[0] + "MBean";
          }
        } else {
          // Without '#', the interface name is derived. For example, "x.TestStats" gives
          // "x.TestStatsMBean".
          part[0] = token;
          part[1] = token + "MBean";
        }

        mbeansList.add(part);
      }
    }

  }

  /**
   * Unregisters the Norvora MBeans of the specified Container/Type.
   *
   * @param container container type
   *
   */
  public static synchronized void unregisterMBeans(ContainerType container) {
    checkInitialization();

    // Holds only names registered through this class for this container.
    List<ObjectName> lst = stRegisteredObjectNames.get(container);
    if (lst != null) {
      try {
        for (ObjectName objectName : lst) {
          try {
            stNorvoraJMXAgent.unregisterMBean(objectName);

            if (kLog.isLoggable(Level.FINEST)) {
              kLog.log(Level.FINEST, "Unregistered MBean " + objectName);
            }
          } catch (Throwable e) {
            kLog.log(Level.SEVERE,
              "Failed to unregister MBean with object name " + objectName, e);
          }
        }
      } finally {
        // Cleared even when some unregistrations failed, so those names are forgotten and the next
        // registerMBeans starts from an empty list.
        lst.clear();
      }
    }
  }
}
