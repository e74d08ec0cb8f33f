/*
 * Combines the given filters through its composite parent, by default the JMX statistics filter
 * followed by the end-user statistics filter, and measures each request around the chain. When the
 * secure-application flag is set, requests from unauthenticated users are passed straight on
 * without measurement, except when running under Tomcat. For a measured request, doDoFilter
 * records an in-flight entry if the collector is enabled and runs the chain. In its finally block
 * it reports the elapsed time and error state to every registered listener, then ends the
 * in-flight entry.
 */
package norvora.util.jmx.internal.web;

import norvora.util.internal.perfinf.web.CompositeServletFilter;
import norvora.util.internal.perfinf.web.PerfInfInit;
import norvora.util.jmx.internal.ApplicationLayer;
import norvora.util.jmx.internal.NorvoraJMX;
import norvora.util.jmx.internal.web.enduser.EndUserStatsFilter;

import java.io.IOException;
import java.util.Collection;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * A composite filter for URL statistics {@link JMXStatsFilter}, {@link EndUserStatsFilter}.
 */
public class URLStatsFilter extends CompositeServletFilter {

  /** The logger used for this class */
  private static final Logger kLog =
    Logger.getLogger(URLStatsFilter.class.getName());

  /** The name of the "secure application" property parameter of the filter */
  private static final String kSecureApplication = "secureApplication";

  /**
   * Static, so it is shared by all filter instances. The concurrent queue lets listeners register
   * while requests iterate over it. Duplicates are kept, so a listener registered twice is called
   * twice per request.
   */
  private static Collection<Listener> listeners =
    new ConcurrentLinkedQueue<Listener>();

  /** Secure application flag. When set to true, not logged on users will not be
   * counted/monitored; they are instead sent directly to the filter chain */
  private boolean secureApplication = true;

  /**
   * Default constructor */
  public URLStatsFilter() {
    // Array order is execution order, so the statistics-download filter runs before the end-user
    // filter.
    this(new Filter[] { new JMXStatsFilter(), new EndUserStatsFilter() });
  }

  /**
   * Constructor that accepts a set of registered statistics filters
   * in the order they should be executed.
   *
   * @param filters
   *            The registered statistics filters.
   */
  public URLStatsFilter(final Filter[] filters) {
    super(filters);
  }

  public static void registerListener(final Listener listener) {
    listeners.add(listener);
  }

  private void fireInvocationStats(final String url, final String username,
    final long elapsedTime, final boolean error) {
    // A listener that throws stops the remaining listeners from being called, but the nested
    // finally in doDoFilter still ends the in-flight entry.
    for (final Listener list : listeners) {
      list.invocationStats(url, username, elapsedTime, error);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void doDoFilter(final ServletRequest request,
    final ServletResponse response, final FilterChain chain)
    throws ServletException, IOException {

    final String username = extractUsername(request);

    // With the default flag, an unauthenticated user outside Tomcat bypasses all measurement. When
    // catalina.home is set, every request is measured regardless of authentication.
    if (secureApplication && !isRunningInTomcat() && !isAuthenticated(username)) {
      if (kLog.isLoggable(Level.FINEST)) {
        kLog.log(Level.FINEST,
          "User is not authenticated. Passing request to filter chain.");
      }
      chain.doFilter(request, response);
    } else {
      // The start time is taken before initIfNeeded, so first-request initialization counts toward
      // the reported elapsed time.
      final long start = System.currentTimeMillis();
      PerfInfInit.get().initIfNeeded();
      final String url = extractURL(request);
      UUID uuid = null;
      final boolean jmxEnabled = NorvoraJMX.isJmxMonitoringEnabled();
      if (kLog.isLoggable(Level.FINEST)) {
        kLog.log(Level.FINEST, "Started for " + url);
        kLog.log(Level.FINEST, "JMX enabled: " + jmxEnabled);
      }
      // uuid becomes non-null only here, which requires jmxEnabled. So the in-flight entry is
      // always ended by the jmxEnabled branch in the finally block.
      if (jmxEnabled && NorvoraJMX.getInFlightDataCollector().isEnabled()) {
        uuid = NorvoraJMX.getInFlightDataCollector().started(
          ApplicationLayer.web,
          new InFlightURLStatsData(username, url, request.getRemoteAddr(),
            request.getRemotePort()));
        if (kLog.isLoggable(Level.FINEST)) {
          kLog.log(Level.FINEST, "Started: UUID=" + uuid);
        }
      }
      // error starts true and is cleared only after the chain returns normally, so a thrown
      // exception is reported as an error.
      boolean error = true;
      try {
        chain.doFilter(request, response);
        error = false;
      } finally {
        // jmxEnabled was sampled once at the start, so toggling monitoring mid-request does not
        // change whether this request is reported.
        if (jmxEnabled) {
          try {
            final long elapsed = System.currentTimeMillis() - start;
            fireInvocationStats(url, username, elapsed, error);
          } finally {
            if (uuid != null) {
              NorvoraJMX.getInFlightDataCollector().ended(uuid);
              if (kLog.isLoggable(Level.FINEST)) {
                kLog.log(Level.FINEST, "Ended: UUID=" + uuid);
              }
            }
          }
        }
      }
    }
  }

  private boolean isRunningInTomcat() {
    return System.getProperty("catalina.home") != null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void init(final FilterConfig config) throws ServletException {
    super.init(config);
    final String sa = config.getInitParameter(kSecureApplication);
    if (sa != null) {
      // parseBoolean returns true only for "true", ignoring case, so a value such as "yes"
      // disables the flag. An absent parameter keeps the default of true.
      secureApplication = Boolean.parseBoolean(sa);
    }
  }

  /**
   * Allow observe the invocation (url) statistics.
   */
  public interface Listener {

    /**
     * Receives the elapsed time in milliseconds, measured with currentTimeMillis, once per
     * measured request.
     */
    void invocationStats(final String url, final String username,
      final long elapsedTime, final boolean error);
  }
}
