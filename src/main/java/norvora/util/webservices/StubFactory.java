package norvora.util.webservices;

import norvora.util.configuration.NorvoraConfigurationUtil;
import norvora.util.jmx.NorvoraJMXUtil;
import norvora.util.webservices.internal.NorvoraWebServicesConfigurationParameters;
import norvora.util.webservices.internal.JMXMethodInterceptor;
import norvora.util.webservices.internal.WebServicesUtils;
import norvora.util.webservices.internal.mbean.NorvoraWebServicesOutboundPoolStats;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.client.Stub;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;
import org.apache.commons.pool.BaseKeyedPoolableObjectFactory;
import org.apache.commons.pool.impl.GenericKeyedObjectPool;

/**
 * A handy way of creating axis2 web services client stubs. These stubs have
 * the ability, compared to the standard approach of creating them by just
 * calling the new keyword, to be pooled thus offering a performance benefit as
 * connections of the http clients may be reused.
 * <br>
 * <br>
 * Another benefit is being able to set several, otherwise impossible to set
 * parameters in code. Currently these are:
 * <ul>
 * <li>HTTP client's maximum total connections
 * <li>HTTP client's maximum connections per host
 * <li>HTTP client's socket timeout
 * <li>HTTP client's connection timeout
 * </ul>
 * <p>
 * Another add-on is the provision for better monitoring capabilities. These are
 * exposed via JMX and cover aspects of pool usage over time. In order to
 * enable this feature the global JMX monitoring should be enabled.
 * Furthermore, the JMX data gathering for this set of web services only is
 * controlled by the norvora.jmx.ws_outbound_statistics_enabled parameter, which
 * defaults to enabled when not set. This gives the flexibility to select the
 * statistic that should be enabled.
 * <p>
 * Finally a few configuration parameters could be modified in the Norvora
 * configuration in order to fine tune the usage of both the pool and the http
 * client:
 * <ul>
 * <li>norvora.ws.client_stub_pool_size_per_endpoint - the default maximum pool
 * active size of the pool under each key or endpoint
 * <li>norvora.ws.client_stub_pool_idle_time - the minimum idle time before
 * evictable
 * <li>norvora.ws.client_stub_pool_eviction_run_interval - the time between
 * eviction runs
 * <li>norvora.ws.client_max_total_connections - see
 * {@link org.apache.commons.httpclient.params.HttpConnectionManagerParams#setMaxTotalConnections(int)}
 * <li>norvora.ws.client_max_host_connections - see
 * {@link org.apache.commons.httpclient.params.HttpConnectionManagerParams#setDefaultMaxConnectionsPerHost(int)}
 * <li>norvora.ws.client_socket_timeout - see
 * {@link org.apache.commons.httpclient.params.HttpConnectionManagerParams#setSoTimeout(int)}
 * <li>norvora.ws.client_connection_timeout - see
 * {@link org.apache.commons.httpclient.params.HttpConnectionManagerParams#setConnectionTimeout(int)}
 * </ul>
 */
public final class StubFactory {

  /** The logger. */
  private final static Logger kLog =
    Logger.getLogger(StubFactory.class.getName());

  /**
   * This is used to avoid reprocessing an already created config context. All
   * stubs sharing a processed config context ultimately share the same http
   * client.
   */
  private static final String kNorvoraPropertyForConfigurationContext =
    "norvora_processed";

  /**
   * The pooled key stub used by all pooled borrow/release methods
   */
  private static final GenericKeyedObjectPool kPool;

  static {

    // Initialise the stub factory internals
    final GenericKeyedObjectPool.Config config =
      new GenericKeyedObjectPool.Config();

    // Upper bound on stubs borrowed at once per key, i.e. per stub class, URL string and context
    // instance, not for the whole pool. The 50 applies only when the parameter yields no value.
    config.maxActive = 50;
    // A missing or unreadable parameter comes back as null, so each default below stays in force
    // on any configuration error.
    Integer val = getConfigParameterInteger(
      NorvoraWebServicesConfigurationParameters.kWsClientStubPoolSizePerEndpoint);

    if (val != null) {
      config.maxActive = val;
    }

    // 5 * 60 * 1000 = 300000 ms, five minutes. A configured value is taken as milliseconds as it
    // stands.
    config.minEvictableIdleTimeMillis = 5 * 60 * 1000L;
    val = getConfigParameterInteger(
      NorvoraWebServicesConfigurationParameters.kWsClientStubPoolIdleTime);

    if (val != null) {
      config.minEvictableIdleTimeMillis = val;
    }

    // 60 * 1000 = 60000 ms, one minute between runs of the pool's eviction thread.
    config.timeBetweenEvictionRunsMillis = 60 * 1000L;
    val = getConfigParameterInteger(
      NorvoraWebServicesConfigurationParameters.kWsClientStubPoolEvictionRunInterval);

    if (val != null) {
      config.timeBetweenEvictionRunsMillis = val;
    }

    // Built once at class initialisation, so later changes to the three pool parameters are not
    // seen by this pool.
    kPool = new GenericKeyedObjectPool(new PooledStubFactory(), config);

    if (kLog.isLoggable(Level.FINEST)) {
      kLog.finest("Stub pool constructed with the following configuration: config.maxActive: "
        + config.maxActive + ", config.minEvictableIdleTimeMillis: "
        + config.minEvictableIdleTimeMillis
        + ", config.timeBetweenEvictionRunsMillis: "
        + config.timeBetweenEvictionRunsMillis);
    }
  }

  /**
   * The actual pooled stub which could be borrowed/returned to the pool
   *
   * @param <T>
   *          The stub type.
   */
  public final static class PooledStub<T extends Stub> {

    /**
     * @return The stub
     */
    public T getStub() {

      return stub;
    }

    private final T stub;

    private final StubKey<T> key;

    /**
     * Only getPooledStub creates these, so the stored key is always the one the stub was borrowed
     * under, and returnToPool puts it back under that same key.
     */
    private PooledStub(T stub, StubKey<T> key) {

      this.stub = stub;
      this.key = key;
    }

    /**
     * Releases the stub back to the pool
     *
     * @throws Exception
     *           in case of a pool error
     */
    public void returnToPool() throws Exception {

      // The pool passivates the stub on return and may hand it to another borrower, so the caller
      // must not keep using it after this call.
      kPool.returnObject(key, stub);
    }
  }

  /**
   * Represents a key for the underlying object factory
   *
   * @param <T>
   *          The stub's type
   */
  private static class StubKey<T extends Stub> {

    private final Class<T> stubClass;

    private final URL url;

    private final ConfigurationContext configContext;

    public StubKey(Class<T> stubClass, URL url, ConfigurationContext ctxt) {

      // Only the class is mandatory. A null URL or context is a valid part of the key and matches
      // only other nulls.
      if (stubClass == null) {
        throw new IllegalArgumentException("null stub class not allowed");
      }

      this.stubClass = stubClass;
      this.url = url;
      configContext = ctxt;
    }

    /**
     * Enough to represent both the class name and the URL if defined. This is
     * also used for naming the pool statistics entries.
     */
    @Override
    public String toString() {

      // The context is left out, so keys that differ only in context share one statistics name.
      return stubClass.getName() + (url == null ? "" : ":" + url.toString());
    }

    @Override
    public int hashCode() {

      final int prime = 31;

      int result = 1;

      // Must stay consistent with equals. The URL is hashed by its string because java.net.URL's
      // own equals and hashCode may resolve host names.
      result = prime * result
        + ((configContext == null) ? 0 : configContext.hashCode());

      result = prime * result
        + ((stubClass == null) ? 0 : stubClass.hashCode());

      result = prime * result + ((url == null) ? 0 : url.toString().hashCode());

      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object obj) {

      if (this == obj)
        return true;

      if (obj == null)
        return false;

      if (getClass() != obj.getClass())
        return false;

      StubKey<T> other = (StubKey<T>) obj;

      // Context and class are compared by identity, so a stub is reused only for the very same
      // context instance and the same loaded class.
      if (configContext != other.configContext)
        return false;

      if (stubClass != other.stubClass)
        return false;

      if (url == null) {

        if (other.url != null)
          return false;
      } else if (!url.toString().equals(String.valueOf(other.url)))
        return false;

      return true;
    }

  }

  /**
   * The object factory creating, passivating and destroying the pooled stubs
   */
  @SuppressWarnings("unchecked")
  private static class PooledStubFactory extends BaseKeyedPoolableObjectFactory {

    @Override
    public Object makeObject(Object keyObj) throws Exception {

      final StubKey key = (StubKey) keyObj;

      // Creation goes through the synchronized createStub, so building new stubs is serialised
      // across all keys.
      final Object ret = createStub(key.stubClass, key.url, key.configContext);

      if (kLog.isLoggable(Level.FINEST)) {
        kLog.finest("Stub created: " + key);
      }

      return ret;
    }

    @Override
    public void passivateObject(Object key, Object obj) throws Exception {

      // Runs when a stub is returned. The transport of its last call is released so the connection
      // goes back to the shared manager, while the stub stays usable for the next borrower.
      final Stub stub = (Stub) obj;

      // clean up the resources used by the stub
      stub._getServiceClient().cleanupTransport();

      if (kLog.isLoggable(Level.FINEST)) {
        kLog.finest("Stub passivated: " + key);
      }
    }

    @Override
    public void destroyObject(Object key, Object obj) throws Exception {

      final Stub stub = (Stub) obj;

      // clean up the resources used by the stub
      stub._getServiceClient().cleanupTransport();
      // On destruction the service client is cleaned up fully after its transport, since this stub
      // is not handed out again.
      stub._getServiceClient().cleanup();

      if (kLog.isLoggable(Level.FINEST)) {
        kLog.finest("Stub destroyed: " + key);
      }
    }

  }

  /**
   * Private constructor.
   */
  private StubFactory() {

    // do nothing
  }

  /**
   * Creates a new stub instance using the default constructor.
   *
   * @see #createStub(Class, URL, ConfigurationContext)
   *
   * @param <T>
   * @param stub
   *          The stub class.
   * @return The newly created stub
   * @throws InstantiationException
   *           Thrown in the unlikely case of an erroneous stub instantiation
   * @throws MalformedURLException
   *           Should never be thrown - the address is created internally
   * @throws SecurityException
   *           Possibly not all methods are allowed to be accessed via
   *           reflection
   * @throws IllegalArgumentException
   *           Internal error
   * @throws IllegalAccessException
   *           Possibly some methods are not exposed via reflection
   * @throws InvocationTargetException
   * @throws NoSuchMethodException
   */
  static public <T extends Stub> T createStub(Class<T> stub)
    throws InstantiationException, MalformedURLException, SecurityException,
    IllegalArgumentException, IllegalAccessException, NoSuchMethodException,
    InvocationTargetException {

    // With neither URL nor context, the stub keeps the endpoint and context its own no-arg
    // constructor sets up.
    return createStub(stub, null, null);
  }

  /**
   * Creates a new stub instance using the default constructor and sets the
   * given endpoint URL.
   *
   * @see #createStub(Class, URL, ConfigurationContext)
   *
   * @param <T>
   * @param stub
   *          The stub class
   * @param url
   *          The client url address
   * @return The newly created stub
   * @throws InstantiationException
   *           Thrown in the unlikely case of an erroneous stub instantiation
   * @throws IllegalAccessException
   *           Possibly some methods are not exposed via reflection
   * @throws MalformedURLException
   *           Should never be thrown - the address is created internally
   * @throws SecurityException
   *           Possibly not all constructors are allowed to be accessed via
   *           reflection
   * @throws NoSuchMethodException
   * @throws IllegalArgumentException
   * @throws InvocationTargetException
   */
  static public <T extends Stub> T createStub(Class<T> stub, URL url)
    throws InstantiationException, IllegalAccessException,
    MalformedURLException, SecurityException, NoSuchMethodException,
    IllegalArgumentException, InvocationTargetException {

    return createStub(stub, url, null);
  }

  /**
   * Creates a new stub instance using the given configuration context.
   *
   * @see #createStub(Class, URL, ConfigurationContext)
   *
   * @param <T>
   * @param stub
   *          The stub class
   * @param ctxt
   *          The configuration context
   * @return The newly created stub
   * @throws InstantiationException
   *           Thrown in the unlikely case of an erroneous stub instantiation
   * @throws IllegalAccessException
   *           Possibly some methods are not exposed via reflection
   * @throws MalformedURLException
   *           Should never be thrown - the address is created internally
   * @throws SecurityException
   *           Possibly not all constructors are allowed to be accessed via
   *           reflection
   * @throws NoSuchMethodException
   * @throws IllegalArgumentException
   * @throws InvocationTargetException
   */
  static public <T extends Stub> T createStub(Class<T> stub,
    ConfigurationContext ctxt)
    throws InstantiationException, IllegalAccessException,
    MalformedURLException, SecurityException, NoSuchMethodException,
    IllegalArgumentException, InvocationTargetException {

    return createStub(stub, null, ctxt);
  }

  /**
   * Creates a new stub instance.
   *
   * This method is synchronized in order to avoid sharing internal
   * {@link ConfigurationContext} which is not 100% thread safe regarding the
   * lazy initialization of the http client inside. It is recommended to
   * retrieve properly preconfigured client stubs from the pool using
   * {@link #getPooledStub(Class, URL)}.
   *
   * @param <T>
   * @param stub
   *          The stub class
   * @param url
   *          The client url address - this will be set in the serviceclient's
   *          options.
   * @param ctxt
   *          The configuration context - if <code>null</code> the stub's
   *          default constructor is used.
   * @return The newly created stub
   * @throws InstantiationException
   *           Thrown in the unlikely case of an erroneous stub instantiation
   * @throws IllegalAccessException
   *           Possibly some methods are not exposed via reflection
   * @throws MalformedURLException
   *           Should never be thrown - the address is created internally
   * @throws SecurityException
   *           Possibly not all constructors are allowed to be accessed via
   *           reflection
   * @throws NoSuchMethodException
   * @throws IllegalArgumentException
   * @throws InvocationTargetException
   */
  static public synchronized <T extends Stub> T createStub(Class<T> stub,
    URL url, ConfigurationContext ctxt)
    throws InstantiationException, IllegalAccessException,
    MalformedURLException, SecurityException, NoSuchMethodException,
    IllegalArgumentException, InvocationTargetException {

    final T ret;

    // With JMX on, the returned object is a cglib subclass of the stub class, so its getClass()
    // differs from the class passed in.
    if (WebServicesUtils.isJMXEnabled()) {

      if (ctxt == null) {
        // Requires a no-arg constructor. With a context, the stub needs a constructor taking a
        // single ConfigurationContext.
        ret = JMXMethodInterceptor.newInstance(stub);
      } else {

        ret = JMXMethodInterceptor.newInstance(stub,
          new Class[] { ConfigurationContext.class }, new Object[] { ctxt });
      }

    } else {

      if (ctxt == null) {
        ret = stub.newInstance();
      } else {

        // getConstructor finds public constructors only, so a non-public one ends in
        // NoSuchMethodException.
        final Constructor<T> cons = stub.getConstructor(ConfigurationContext.class);

        ret = cons.newInstance(ctxt);
      }
    }

    final ServiceClient serviceClient = ret._getServiceClient();

    // This is the context the stub actually uses. With a null ctxt it is whatever the stub's
    // constructor chose, not the argument.
    final ConfigurationContext configContext =
      serviceClient.getServiceContext().getConfigurationContext();

    // Only the first stub built on a given context installs an HTTP client. Every later stub on it
    // shares that client and its connection limits. The check and the marker write are atomic only
    // against other createStub calls, since this method holds the class lock.
    if (configContext.getProperty(kNorvoraPropertyForConfigurationContext) == null) {

      MultiThreadedHttpConnectionManager conmgr =
        new MultiThreadedHttpConnectionManager();

      HttpConnectionManagerParams params = new HttpConnectionManagerParams();

      Integer val = getConfigParameterInteger(
        NorvoraWebServicesConfigurationParameters.kWsClientMaxTotalConnections);

      // Defaults are 100 connections in total, 50 per host, and 60000 ms (60 s) for both the
      // socket and the connect timeout.
      if (val == null) {
        val = 100;
      }

      params.setMaxTotalConnections(val);

      val = getConfigParameterInteger(
        NorvoraWebServicesConfigurationParameters.kWsClientMaxHostConnections);

      if (val == null) {
        val = 50;
      }

      params.setDefaultMaxConnectionsPerHost(val);

      val = getConfigParameterInteger(
        NorvoraWebServicesConfigurationParameters.kWsClientSocketTimeout);

      if (val == null) {
        val = 60000;
      }

      params.setSoTimeout(val);

      val = getConfigParameterInteger(
        NorvoraWebServicesConfigurationParameters.kWsClientConnectionTimeout);

      if (val == null) {
        val = 60000;
      }

      params.setConnectionTimeout(val);

      // Each pooled connection is checked before reuse, so one the server has already closed is
      // not used for a request.
      params.setStaleCheckingEnabled(true);

      conmgr.setParams(params);

      final HttpClient client = new HttpClient(conmgr);

      if (kLog.isLoggable(Level.FINEST)) {
        kLog.finest(
          "HTTP client created with the following connection manager parameters: "
            + " maxTotalConnections: " + params.getMaxTotalConnections()
            + ", defaultMaxConnectionsPerHost: "
            + params.getDefaultMaxConnectionsPerHost() + ", soTimeout: "
            + params.getSoTimeout() + ", connectionTimeout: "
            + params.getConnectionTimeout());
      }

      // Axis2's HTTP transport reuses the client stored under this property instead of building
      // one per call. This is the same context object as configContext above.
      serviceClient.getServiceContext().
        getConfigurationContext().
        setProperty("CACHED_HTTP_CLIENT", client);

      // Set only after the client is stored, so a context carrying the marker always has the
      // cached client.
      configContext.setProperty(kNorvoraPropertyForConfigurationContext,
        kNorvoraPropertyForConfigurationContext);
    }

    final Options options = serviceClient.getOptions();

    // With a null URL the stub's own default endpoint stays. A pooled stub keeps this endpoint for
    // its whole life, which is why the URL is part of the pool key.
    if (url != null) {

      EndpointReference endpoint = new EndpointReference(url.toString());

      options.setTo(endpoint);

      if (kLog.isLoggable(Level.FINEST)) {
        kLog.finest("Endpoint URL set to: " + url);
      }
    }

    return ret;
  }

  /**
   * See {@link StubFactory}
   *
   * @param <T>
   *          The desired stub class type.
   * @param stubClass
   *          It is used as a key for the pool
   * @return A pooled stub borrowed from the pool
   * @throws Exception
   *           in case of pool errors
   */
  public static <T extends Stub> PooledStub<T> getPooledStub(Class<T> stubClass)
    throws Exception {

    return getPooledStub(stubClass, null, null);
  }

  /**
   * See {@link StubFactory}
   *
   * @param <T>
   *          The desired stub class type.
   * @param stubClass
   *          It is used as a key for the pool together with the URL
   * @param url
   *          It is used as a key for the pool together with the stub class.
   * @return A pooled stub borrowed from the pool
   * @throws Exception
   *           in case of pool errors
   */
  public static <T extends Stub> PooledStub<T> getPooledStub(Class<T> stubClass,
    URL url) throws Exception {

    return getPooledStub(stubClass, url, null);
  }

  /**
   * See {@link StubFactory}
   *
   * @param <T>
   *          The desired stub class type.
   * @param stubClass
   *          It is used as a key for the pool
   * @param ctxt
   *          The configuration context
   * @return A pooled stub borrowed from the pool
   * @throws Exception
   *           in case of pool errors
   */
  public static <T extends Stub> PooledStub<T> getPooledStub(Class<T> stubClass,
    ConfigurationContext ctxt) throws Exception {

    return getPooledStub(stubClass, null, ctxt);
  }

  /**
   * See {@link StubFactory}
   *
   * @param <T>
   *          The desired stub class type.
   * @param stubClass
   *          It is used as a key for the pool together with the URL.
   * @param url
   *          It is used as a key for the pool together with the stub class.
   * @param ctxt
   *          The configuration context
   * @return A pooled stub borrowed from the pool
   * @throws Exception
   *           in case of pool errors
   */
  public static <T extends Stub> PooledStub<T> getPooledStub(Class<T> stubClass,
    URL url, ConfigurationContext ctxt) throws Exception {

    // A fresh key per call still reaches the existing sub-pool, since keys compare by value.
    final StubKey<T> key = new StubKey<T>(stubClass, url, ctxt);

    @SuppressWarnings({ "unchecked" })
    final PooledStub<T> ret = new PooledStub((Stub) kPool.borrowObject(key), key);

    if (kLog.isLoggable(Level.FINEST)) {
      kLog.finest("Stub borrowed from the pool: " + key);
    }

    // The stub is already borrowed here. Any failure while reporting is logged and swallowed, so
    // the caller still receives the stub and can return it.
    if (NorvoraJMXUtil.isJmxMonitoringEnabled()) {
      try {
        // Reported as the active count and the total (active plus idle) under the key's string
        // form, e.g. 3 active and 2 idle give 3 and 5.
        final int active = kPool.getNumActive(key);

        NorvoraWebServicesOutboundPoolStats.addStats(key.toString(), active,
          active + kPool.getNumIdle(key));
      } catch (Throwable t) {
        kLog.log(Level.WARNING, "Failed to push data to web services pool stats MBean", t);
      }
    }

    return ret;
  }

  /**
   * @return The internal stub pool
   */
  public static GenericKeyedObjectPool getPool() {

    // This one instance is shared by every caller, so clearing or closing it affects every key.
    return kPool;
  }

  /**
   * Retrieves an integer configuration value for a given parameter.
   *
   * @param param
   * @return The value, <code>null</code> if an error occurs
   */
  private static Integer getConfigParameterInteger(String param) {
    // A null from the configuration, or any failure reading it, yields null so the caller keeps
    // its built-in default. Failures are logged as warnings.
    try {
      final Integer val = NorvoraConfigurationUtil.getConfiguration().getInt(param);
      return val;
    } catch (Throwable e) {
      if (kLog.isLoggable(Level.WARNING)) {
        kLog.log(Level.WARNING, "Failed to set the custom value for " + param, e);
      }
      return null;
    }
  }
}
