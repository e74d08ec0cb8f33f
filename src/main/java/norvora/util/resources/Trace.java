package norvora.util.resources;

import norvora.util.internal.TraceStructVisitor;
import norvora.util.message.INFRASTRUCTURE;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import javax.xml.parsers.FactoryConfigurationError;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.Layout;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.ConsoleAppender;
import org.apache.logging.log4j.core.config.Configurator;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.apache.logging.log4j.core.layout.PatternLayout;

/**
 * Allows logging of information at a number of trace levels
 * 
 */
public final class Trace {

  /**
   * Each flag is on if its own property is true or the configured level is high enough. Methods
   * and SQL need verbose, arguments and rules need ultra verbose, and server calls need trace_on.
   * The dynamic UIM flag depends only on its property.
   */
  static void setTracingFlags() {
    // set flags in order to decide if to trace data for given categories
    stTracingMethodArgs = Configuration
        .getBooleanProperty("norvora.trace.method_args")
        || atLeast(kTraceUltraVerbose);

    stTracingMethods = Configuration
        .getBooleanProperty("norvora.trace.methods")
        || atLeast(kTraceVerbose);

    stTracingDynamicUim = Configuration
        .getBooleanProperty("norvora.trace.dynamic.uim");

    stTracingRules = Configuration
        .getBooleanProperty("norvora.trace.rules")
        || atLeast(kTraceUltraVerbose);

    stTracingSql = Configuration
        .getBooleanProperty("norvora.trace.sql")
        || atLeast(kTraceVerbose);

    stTracingSqlArgs = Configuration
        .getBooleanProperty("norvora.trace.sql_args")
        || atLeast(kTraceUltraVerbose);

    stTracingServerCalls = Configuration
        .getBooleanProperty("norvora.trace.servercalls")
        || atLeast(kTraceOn);

  }

  /**
   * Default console output used when no log4j configuration file is loaded.
   */
  private static Layout stLayout = PatternLayout.createDefaultLayout();

  /**
   * Created once at class load and reused on every reinitialisation. It is started lazily in
   * initialiseLogger.
   */
  private static ConsoleAppender stDefaultAppender = ConsoleAppender.createDefaultAppenderForLayout(stLayout);

  /**
   * A trace level indicating tracing off
   */
  public static final Trace kTraceOff = new Trace(0);

  /**
   * A trace level indicating tracing on
   */
  public static final Trace kTraceOn = new Trace(1);

  /**
   * A trace level indicating verbose tracing on
   */
  public static final Trace kTraceVerbose = new Trace(2);

  /**
   * A trace level indicating ultra verbose tracing on
   */
  public static final Trace kTraceUltraVerbose = new Trace(3);
  
  public static final String kDefaultTraceCategory="Trace";
  
  /**
   * The top level trace logger
   */
  public static final Logger kTopLevelLogger = TraceLogger.getTraceLogger(kDefaultTraceCategory);
  
  /**
   * These two end in a dot so a sub-category name can be appended directly. The others have no
   * trailing dot.
   */
  public static final String kDataAccessCategory=kDefaultTraceCategory + ".DataAccess.";
  public static final String kServerCallsCategory=kDefaultTraceCategory + ".ServerCalls.";
  public static final String kRulesCategory=kDefaultTraceCategory + ".Rules";
  public static final String kWorkflowCategory=kDefaultTraceCategory + ".Workflow";
  public static final String kCodeTableCategory=kDefaultTraceCategory + ".CodeTable";
  public static final String kToolsCategory=kDefaultTraceCategory + ".Tools";

  public static final Logger kToolsLogger = TraceLogger.getTraceLogger(kToolsCategory);

  public static final Logger kRulesLogger = TraceLogger.getTraceLogger(kRulesCategory);
  
  public static final Logger kWorkflowLogger = TraceLogger.getTraceLogger(kWorkflowCategory);

  public static final Logger kCodeTableLogger = TraceLogger.getTraceLogger(kCodeTableCategory);
  
  /**
   * Trace prefix for model proxies
   * 
   */
  private static final String kMethodsCategory = kDefaultTraceCategory + ".Methods.";

  private static Class<? extends NorvoraMethodInvocationHandler> stMethodHandler = NorvoraMethodInvocationHandlerDefault.class;
  
  /**
   * Null until initialiseLogger runs. atLeast depends on it being set.
   */
  private static Trace stTraceLevelConfigured;

  private static boolean stTracingDynamicUim;
  private static boolean stTracingMethods;
  private static boolean stTracingMethodArgs;

  private static boolean stTracingRules;
  private static boolean stTracingSql;
  private static boolean stTracingSqlArgs;
  private static boolean stTracingServerCalls;

  private final int numTraceLevel;

  static {
    // A missing or empty property, or a class that cannot be found, leaves the default handler in
    // place.
    String strMethodClass = Configuration
        .getProperty("norvora.trace.method_handler");
    if (strMethodClass != null && strMethodClass.length() != 0) {
      try {
        stMethodHandler = Class.forName(strMethodClass).asSubclass(
            NorvoraMethodInvocationHandler.class);
      } catch (ClassNotFoundException cnfe) {
        // keep the default method handler
      }
    }
    // Must run before setTracingFlags, which calls atLeast and so reads the level set here.
    initialiseLogger();
    setTracingFlags();
    // Property changes rerun both steps in the same order, so the level and flags follow the new
    // configuration.
    PropertyCache.getObservable().addObserver(new Observer() {

      public void update(Observable o, Object arg) {
        initialiseLogger();
        setTracingFlags();
      }

    });
  }

  /**
   * Return true if the trace level is at least that of the passed in Trace
   * level.
   * 
   * @param traceLevel
   * @return boolean - true if the internal trace level is >= to that of the
   *         passed in one
   */
  public static boolean atLeast(Trace traceLevel) {
    return stTraceLevelConfigured.numTraceLevel >= traceLevel.numTraceLevel;
  }

  /**
   * Method invocation handlers should implement this interface and register the
   * concrete subclass on the Configuration property:
   * "norvora.trace.method_handler="
   * 
   */
  public static interface NorvoraMethodInvocationHandler extends
      InvocationHandler {

    /**
     * Set the business object (interface) to be instrumented
     * 
     * @param bizObject
     */
    public void setBizObject(Object bizObject);

  }

  public static boolean tracingDynamicUIM() {
    return stTracingDynamicUim;
  }

  public static boolean tracingRules() {
    return stTracingRules;
  }

  public static boolean tracingSql() {
    return stTracingSql;
  }

  public static boolean tracingSqlArgs() {
    return stTracingSqlArgs;
  }

  public static boolean tracingServerCalls() {
    return stTracingServerCalls;
  }

  public static boolean tracingMethods() {
    return stTracingMethods;
  }

  public static boolean tracingMethodArgs() {

    return stTracingMethodArgs;
  }

  /**
   * This method converts an object into a tracable representation of itself
   * using the TraceStructVisitor.
   * 
   * @param structure
   * @return
   */
  public static String objectAsTraceString(Object structure) {
    // A null gives the text "null" instead of failing on toString.
    if (structure == null) {
      return "null";
    }
    TraceStructVisitor visitor = new TraceStructVisitor();
    // The object's own toString text comes first, followed by the visitor's rendering of its
    // contents.
    return structure.toString() + visitor.convert(structure);
  }

  private Trace(int traceLevel) {
    this.numTraceLevel = traceLevel;
  }

  /**
   * Synchronized because it runs both from static initialisation and from the property-change
   * observer.
   */
  public static synchronized void initialiseLogger() {
    boolean propertiesLoaded = false;
    // try to load log4j properties from the specified file
    final String log4JConfigFile =
      Configuration
        .getProperty("norvora.trace.configfile.location");
    // A null or empty location skips file loading and leaves the console fallback to apply.
    if (log4JConfigFile != null && log4JConfigFile.length() != 0) {
      try {

        // The file location is used as both the context name and the config location. Only
        // FactoryConfigurationError is caught here.
        Configurator.initialize(log4JConfigFile, null, log4JConfigFile);
        kTopLevelLogger
            .debug(INFRASTRUCTURE.LOG_ID_INF_LOG_PROPERTIES_FOUND
                .getMessageText());
        propertiesLoaded = true;
      }
      catch (FactoryConfigurationError fce) {
        // fall through with propertiesLoaded
      }

    }
    final LoggerConfig ownConfig = kTopLevelLogger.get();
    // The console appender is attached only when no file was loaded and the "Trace" logger has no
    // config of its own with appenders. Once an earlier pass has added the appender, that config
    // exists, so reinitialising does not add it twice.
    if (!propertiesLoaded && !(ownConfig.getName().equals(kDefaultTraceCategory)
        && !ownConfig.getAppenders().isEmpty())) {
      if (!stDefaultAppender.isStarted()) {
        stDefaultAppender.start();
      }
      kTopLevelLogger.addAppender(stDefaultAppender);
      // Non-additive, so messages are not repeated by ancestor appenders.
      kTopLevelLogger.setAdditive(false);
      Configurator.setLevel(kDefaultTraceCategory, Level.DEBUG);
      kTopLevelLogger
          .warn(INFRASTRUCTURE.LOG_ID_INF_LOG_PROPERTIES_FOUND
              .getMessageText());

    }

    final String strTrace = Configuration
        .getProperty("norvora.trace");
    // The match ignores case. An absent or unrecognised value means tracing is off.
    if (strTrace != null) {
      if (strTrace.equalsIgnoreCase("trace_on")) {
        stTraceLevelConfigured = Trace.kTraceOn;
      } else if (strTrace.equalsIgnoreCase("trace_verbose")) {
        stTraceLevelConfigured = Trace.kTraceVerbose;
      } else if (strTrace.equalsIgnoreCase("trace_ultra_verbose")) {
        stTraceLevelConfigured = Trace.kTraceUltraVerbose;
      } else {
        stTraceLevelConfigured = Trace.kTraceOff;
      }
    } else {
      stTraceLevelConfigured = Trace.kTraceOff;
    }

  }

  /**
   * Implementation class for Method invocation handler. Log4j calls are logged
   * at info and debug, ensure that you have log4j configured appropriately
   * 
   */
  public static final class NorvoraMethodInvocationHandlerDefault implements
      NorvoraMethodInvocationHandler {

    private Object wrappedBizObject;

    /**
     * Handlers are built with newInstance, so a custom handler needs an accessible no-argument
     * constructor. If newInstance fails, getProxyObject falls back to this class.
     */
    NorvoraMethodInvocationHandlerDefault() {
      // constructor for creation of object to be invoked via newInstance
    }

    /*
     * inherits interfacedoc
     */
    public void setBizObject(Object bizObject) {
      this.wrappedBizObject = bizObject;

    }

    /*
     * inherits interfacedoc
     */
    public Object invoke(Object proxy, Method method, Object[] arguments)
        throws Throwable {

      // setBizObject must have been called first, or this dereference fails.
      final String className = wrappedBizObject.getClass().getName();

      // build the log4j category name
      final String logName = (kMethodsCategory)
          + StringUtil.replace(className.substring(className.indexOf(".") + 1), ".factory.", ".");

      final StringBuffer ident = new StringBuffer();
      // The hex hash code separates calls on different instances of the same class.
      ident.append(Integer.toHexString(this.wrappedBizObject.hashCode()));
      ident.append(' ');
      ident.append(className);
      ident.append('.');
      ident.append(method.getName());

      final Logger invokeLogger = TraceLogger.getTraceLogger(logName);

      // Log the entry of the method
      invokeLogger.info("--> \n" + ident);

      // Log the arguments of the method
      if (Trace.tracingMethodArgs()) {
        final StringBuffer logRecord = new StringBuffer(
            INFRASTRUCTURE.LOG_ID_INF_START_ARGS_TEXT.getMessageText());
        logRecord.append("\n");
        // Proxies pass null arguments for methods that take none.
        if (arguments != null) {
          for (int i = 0; i < arguments.length; i++) {
            logRecord.append(Trace.objectAsTraceString(arguments[i]));
            logRecord.append("\n");
          }
        }
        logRecord.append(INFRASTRUCTURE.LOG_ID_INF_END_ARGS_TEXT
            .getMessageText());
        invokeLogger.debug(logRecord.toString());
      }

      Object result = null;
      try {
        // Exceptions thrown by the wrapped object arrive wrapped in InvocationTargetException.
        result = method.invoke(this.wrappedBizObject, arguments);

        // Output information about the method return
        invokeLogger.info("<--- " + ident);

        // Output information about the method return data
        if (Trace.tracingMethodArgs()) {
          final StringBuffer logRecord = new StringBuffer(
              INFRASTRUCTURE.LOG_ID_INF_START_RESULT_TEXT.getMessageText());
          logRecord.append("\n");
          logRecord.append(Trace.objectAsTraceString(result));
          logRecord.append("\n");
          logRecord.append(INFRASTRUCTURE.LOG_ID_INF_END_RESULT_TEXT
              .getMessageText());
          invokeLogger.debug(logRecord.toString());
        }
        return result;
      } catch (InvocationTargetException tgte) {
        // Rethrowing the unwrapped cause lets callers see the original exception type. A checked
        // exception that the interface method does not declare reaches the caller as
        // UndeclaredThrowableException.
        final Throwable e = tgte.getTargetException();
        Throwable exceptionToThrow = e;
        final StringBuffer logRecord = new StringBuffer("<--- ");
        logRecord.append("\n");
        logRecord.append(ident);
        logRecord.append("\n");
        logRecord.append(INFRASTRUCTURE.LOG_ID_INF_START_EXCEPTION_TEXT
            .getMessageText());
        logRecord.append("\n");
        final String stack = Trace.exceptionStackTraceAsString(e);
        logRecord.append(stack);
        logRecord.append("\n");
        logRecord.append(e);
        logRecord.append("\n");
        logRecord.append(INFRASTRUCTURE.LOG_ID_INF_END_EXCEPTION_TEXT
            .getMessageText());
        invokeLogger.info(logRecord.toString());
        throw exceptionToThrow;
      } catch (Throwable e) {
        final Throwable exceptionToThrow = e;
        final StringBuffer logRecord = new StringBuffer(
            INFRASTRUCTURE.LOG_ID_INF_UNEXPECTED_EXCEPTION_TEXT
                .getMessageText());
        logRecord.append("\n");
        final String stack = Trace.exceptionStackTraceAsString(e);
        logRecord.append(stack);
        invokeLogger.info(logRecord.toString());

        throw exceptionToThrow;
      }
    }
  }

  /**
   * Returns the stack trace output from printStackTrace as a string.
   * 
   * @param e
   * @return the stack trace text
   */
  public static String exceptionStackTraceAsString(Throwable e) {
    final StringWriter writer = new StringWriter();
    final PrintWriter w = new PrintWriter(writer);
    e.printStackTrace(w);
    return writer.toString();
  }

  /**
   * Get the proxy object. Does nothing if <code> bizObject </code> is already
   * a proxy (instanceof java.lang.reflect.Proxy) or implements no interfaces,
   * and just returns <code> bizObject</code>. Otherwise wraps the bizObject in
   * a proxy using the configured {@link NorvoraMethodInvocationHandler} so that
   * all calls to it are logged.
   * 
   * @param bizObject
   * @return Object
   */
  public static Object getProxyObject(Object bizObject) {
    // An existing proxy is returned as is, so objects are never wrapped twice.
    if (bizObject instanceof Proxy) {
      return bizObject;
    } else {

      final Class<? extends Object>[] bizInterfaces = getAllImplementedInterfaces(bizObject);
      // A JDK proxy needs at least one interface, so such objects are returned unwrapped. A null
      // bizObject yields an empty array and comes back as null.
      if (bizInterfaces == null || bizInterfaces.length == 0) {
        return bizObject;
      }
      NorvoraMethodInvocationHandler classLoaderForThisClass = null;

      try {
        classLoaderForThisClass = stMethodHandler.newInstance();
      } catch (InstantiationException ie) {
        classLoaderForThisClass = new NorvoraMethodInvocationHandlerDefault();
      } catch (IllegalAccessException iae) {
        classLoaderForThisClass = new NorvoraMethodInvocationHandlerDefault();
      }

      classLoaderForThisClass.setBizObject(bizObject);

      // The proxy only exposes interface methods, so callers must cast the result to an interface,
      // never to the concrete class.
      return Proxy.newProxyInstance(bizObject.getClass().getClassLoader(),
          bizInterfaces, classLoaderForThisClass);
    }
  }

  /*
   * Get all the interfaces to be proxied
   */
  private static Class<?>[] getAllImplementedInterfaces(Object businessObject) {
    // A null object gives an empty array, not null.
    final ArrayList<Class<? extends Object>> interfacesArrayList = new ArrayList<Class<? extends Object>>();
    if (businessObject != null) {
      recursivelyAddToImplementedInterfaces(interfacesArrayList,
          businessObject.getClass());
    }
    final Class<?>[] result = new Class[interfacesArrayList.size()];
    interfacesArrayList.toArray(result);
    return result;
  }

  /**
   * Populate a collection with currently implemented interfaces
   * 
   * @param interfacesCollection
   * @param theClass
   */
  private static void recursivelyAddToImplementedInterfaces(
      ArrayList<Class<? extends Object>> interfacesCollection,
      Class<? extends Object> theClass) {

    if (theClass == null) {
      // Recursion ends after Object, whose superclass is null.
      return;
    }
    final Class<?>[] currentInterfaces = theClass.getInterfaces();
    for (int i = 0; i < currentInterfaces.length; i++) {
      // Duplicates are skipped because Proxy.newProxyInstance rejects repeated interfaces. Only
      // directly declared interfaces are collected; their superinterfaces still apply to the
      // proxy.
      if (!interfacesCollection.contains(currentInterfaces[i])) {
        interfacesCollection.add(currentInterfaces[i]);
      }
    }

    // Add interfaces from super classes too
    recursivelyAddToImplementedInterfaces(interfacesCollection, theClass
        .getSuperclass());

  }

  /**
   * Gets a logger object by name. The logger configuration will need to be set
   * up in a log4j*.properties file or xml file available on the classpath.
   * 
   * @param category
   * 
   * @return org.apache.logging.log4j.core.Logger
   */
  public static Logger getLogger(String category) {
    Logger log = TraceLogger.getTraceLogger(category);
    return log;
  }

  /**
   * Debug log a string to the specified log
   * 
   * @param category
   *          - log category
   * @param message
   *          - message to pass to log
   */
  public static void debug(String category, String message) {
    final Logger logger = Trace.getLogger(category);
    logger.debug(message);
  }

  /**
   * Info log a string to the specified log
   * 
   * @param category
   *          - log category
   * @param message
   *          - message to pass to log
   */
  public static void info(String category, String message) {
    final Logger logger = Trace.getLogger(category);

    logger.info(message);
  }

  /**
   * Warn log a string to the specified log
   * 
   * @param category
   *          - log category
   * @param message
   *          - message to pass to log
   */
  public static void warn(String category, String message) {
    final Logger logger = Trace.getLogger(category);
    logger.warn(message);
  }

  /**
   * Error log a string to the specified log. The passed in exception will be
   * logged with the stack trace.
   * 
   * @param category
   * @param message
   * @param t
   */
  public static void error(String category, String message, Throwable t) {
    final Logger logger = Trace.getLogger(category);
    logger.error(message, t);
  }

}
