package norvora.util.internal.perfinf.web;

import java.io.IOException;
import java.security.Principal;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * Minimal implementation of a servlet filter for PerfInf.
 */
public abstract class PerfInfServletFilter implements Filter {

  private static final Logger kLog = Logger
    .getLogger(PerfInfServletFilter.class.getName());

  /**
   * This marker is returned when there is no principal. isAuthenticated treats it as anonymous, so
   * a real user named "_" also counts as unauthenticated.
   */
  private static final String kUnauthenticatedUsername = "_";

  /**
   * Empty constructor.
   */
  protected PerfInfServletFilter() {

    super();

  }

  /**
   * Extracts URL from the servlet request parameter.
   * 
   * @param request
   *          servlet request
   * @return URL string or "-" if it cannot be extracted
   */
  protected String extractURL(final ServletRequest request) {

    if (request instanceof HttpServletRequest) {

      final HttpServletRequest httpRequest = (HttpServletRequest) request;

      // getRequestURL gives the scheme, host, port and path but not the query string.
      return httpRequest.getRequestURL().toString();

    }
    else {

      // Requests that are not HTTP requests get "-".
      return "-";
    }
  }

  /**
   * Extracts the user name from the servlet request parameter.
   * 
   * @param request
   *          servlet request
   * @return user name or "_" if it is not available
   */
  protected String extractUsername(final ServletRequest request) {

    if (request instanceof HttpServletRequest) {

      final HttpServletRequest httpRequest = (HttpServletRequest) request;

      final Principal userPrincipal = httpRequest.getUserPrincipal();

      if (userPrincipal != null) {

        return userPrincipal.getName();
      }

    }

    return kUnauthenticatedUsername;
  }

  /**
   * Verifies if the user is authenticated.
   * 
   * @param username
   *          user name
   * @return true if authenticated, false otherwise
   */
  protected boolean isAuthenticated(final String username) {

    // Only the exact marker string counts as unauthenticated; any other value, including null,
    // returns true.
    if (kUnauthenticatedUsername.equals(username)) {

      return false;

    }
    else {

      return true;
    }

  }

  /** Empty method. */
  public void destroy() {

  }

  /** Empty method. */
  public void init(final FilterConfig filterConfig) throws ServletException {

  }

  /**
   * Returns the class name of the filter.
   */
  @Override
  public String toString() {

    return getClass().getName();
  }

  public void doFilter(final ServletRequest request,
    final ServletResponse response, final FilterChain filterChain)
    throws IOException, ServletException {

    // Only handled by this filter once PerfInf is initialised.
    if (PerfInfInit.get().isInitialised()) {

      // The default implementation does nothing, so an override must call filterChain.doFilter
      // itself or the request stops at this filter.
      doFilterWhenPerfInfInited(request, response, filterChain);

    }
    else {

      if (kLog.isLoggable(Level.FINEST)) {

        kLog.log(Level.FINEST,
          "PerfInf not initialised. The request is forwarded to the next filter in the chain.");
      }

      // This check does not trigger initialisation. Requests pass straight through until something
      // calls initIfNeeded.
      filterChain.doFilter(request, response);
    }

  }

  /**
   * This method should be overridden in subclasses in order to implement
   * functionality differently when PerfInf is initialised.
   * 
   * @param request
   *          servlet request
   * @param response
   *          servlet response
   * @param filterChain
   *          filter chain
   */
  protected void doFilterWhenPerfInfInited(final ServletRequest request,
    final ServletResponse response, final FilterChain filterChain)
    throws IOException, ServletException {

  }

}
