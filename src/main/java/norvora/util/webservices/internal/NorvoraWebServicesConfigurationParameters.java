package norvora.util.webservices.internal;

/**
 * Contains the Norvora configuration parameters used by the modules relevant to axis2 stubs.
 */
public interface NorvoraWebServicesConfigurationParameters {

  /**
   * The parameter norvora.ws.client_stub_pool_size_per_endpoint value is used in
   * {@link StubFactory}. It represents the maximum number of active
   * {@link Stub} instances in the internal pool for a given endpoint.
   */
  public static final String kWsClientStubPoolSizePerEndpoint =
    "norvora.ws.client_stub_pool_size_per_endpoint";

  /**
   * The parameter norvora.ws.client_stub_pool_idle_time value is used in
   * {@link StubFactory}. It represents the minimum amount of time Stub instances
   * may sit idle in the pool before they are eligible for eviction.
   */
  public static final String kWsClientStubPoolIdleTime =
    "norvora.ws.client_stub_pool_idle_time";

  /**
   * The parameter norvora.ws.client_stub_pool_eviction_run_interval value is used
   * in {@link StubFactory}. It represents the elapsed time between background
   * checks and evictions of idle Stub instances from the pool.
   */
  public static final String kWsClientStubPoolEvictionRunInterval =
    "norvora.ws.client_stub_pool_eviction_run_interval";

  /**
   * The parameter norvora.ws.client_max_total_connections value is used in
   * {@link StubFactory}. It represents the maximum number of connections allowed
   * for the underlying http client used by the pooled stub objects.
   */
  public static final String kWsClientMaxTotalConnections =
    "norvora.ws.client_max_total_connections";

  /**
   * The parameter norvora.ws.client_max_host_connections value is used in {@link
   * StubFactory}. It represents the maximum number of connections per host
   * allowed for the underlying http client used by the pooled stub objects.
   */
  public static final String kWsClientMaxHostConnections =
    "norvora.ws.client_max_host_connections";

  /**
   * The parameter norvora.ws.client_connection_timeout value is used in {@link
   * StubFactory}. It represents the connection timeout of the underlying http
   * client used by the pooled stub objects.
   */
  public static final String kWsClientConnectionTimeout =
    "norvora.ws.client_connection_timeout";

  /**
   * The parameter norvora.ws.client_socket_timeout value is used in {@link
   * StubFactory}. It represents the socket timeout of the underlying http
   * client used by the pooled stub objects.
   */
  public static final String kWsClientSocketTimeout =
    "norvora.ws.client_socket_timeout";

  /**
   * The parameter norvora.jmx.ws_outbound_statistics_enabled value is used in
   * {@link WebServicesUtils}. It represents the permission to calculate
   * statistics for all web services invoked via the stubs. These are exposed
   * via JMX data blocks.
   */
  public static final String kJmxWsOutboundStatisticsEnabled =
    "norvora.jmx.ws_outbound_statistics_enabled";
}
