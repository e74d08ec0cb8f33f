/*
 * Runs a fixed array of filters as one filter, then hands the request on to the container's chain.
 * Each doFilter call builds a fresh Chain holding the array, a position and the outer chain, and
 * gives it to the subclass's doDoFilter; each call on that Chain advances to the next filter, and
 * once the array is exhausted it calls the outer chain. init and destroy run the superclass step
 * first, then reach every inner filter in array order.
 */
package norvora.util.internal.perfinf.web;

import java.io.IOException;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Servlet filter that combines several filters as one.
 * 
 */
public abstract class CompositeServletFilter extends PerfInfServletFilter {

  private static final Logger kLog = Logger
    .getLogger(CompositeServletFilter.class.getName());

  private final Filter[] filters;

  /**
   * Walks the filters for one request. With filters [A, B]: the first doFilter runs A with index
   * now 1; when A calls chain.doFilter, B runs with index 2; when B calls it, index equals the
   * length and the forward chain runs. A filter that does not call the chain stops the rest,
   * forward chain included.
   */
  private static class Chain implements FilterChain {

    private final Filter[] filters;

    private final FilterChain forwardChain;

    private int index;

    public Chain(final Filter[] filters, final FilterChain forwardChain) {

      this.filters = filters;
      this.forwardChain = forwardChain;

      if (kLog.isLoggable(Level.FINEST)) {

        kLog.log(Level.FINEST, "Forward chain set: " + forwardChain);
      }

    }

    public void doFilter(final ServletRequest request,
      final ServletResponse response) throws IOException, ServletException {

      if (index < filters.length) {

        if (kLog.isLoggable(Level.FINEST)) {

          kLog.log(Level.FINEST, "Invoking composite filter : " + filters[index]
            + ". Index: " + index);
        }

        // index is incremented before the call and nested calls advance it further, so the filter
        // just run is remembered for the log line after it returns.
        final int oldIndex = index;

        filters[index++].doFilter(request, response, this);

        if (kLog.isLoggable(Level.FINEST)) {

          kLog.log(Level.FINEST, "Composite filter invoked: " + filters[oldIndex]
            + ". Index: " + oldIndex);
        }

      }
      else {

        // End of chain reached

        if (kLog.isLoggable(Level.FINEST)) {

          kLog.log(Level.FINEST, "End of composite chain reached.");
        }

        if (forwardChain != null) {

          if (kLog.isLoggable(Level.FINEST)) {

            kLog.log(Level.FINEST, "Invoking forward chain " + forwardChain);
          }

          forwardChain.doFilter(request, response);
        }
        else if (kLog.isLoggable(Level.FINEST)) {

          kLog.log(Level.FINEST, "No forward chain found.");
        }

      }

    }
  }

  protected CompositeServletFilter(final Filter[] filters) {

    this.filters = filters;

    if (kLog.isLoggable(Level.FINEST)) {

      kLog.log(Level.FINEST, "Filters installed: " + Arrays.toString(filters)
        + ". Size: " + filters.length);
    }

  }

  @Override
  public final void doFilter(final ServletRequest request,
    final ServletResponse response, final FilterChain filterChain)
    throws IOException, ServletException {

    // A new Chain per call keeps each request's position separate. Because this method is final,
    // subclasses act through doDoFilter and decide whether to call the supplied chain.
    doDoFilter(request, response, new Chain(filters, filterChain));

  }

  protected abstract void doDoFilter(final ServletRequest request,
    final ServletResponse response, final FilterChain filterChain)
    throws ServletException, IOException;

  @Override
  public void destroy() {

    super.destroy();

    if (kLog.isLoggable(Level.FINEST)) {

      kLog.log(Level.FINEST, "Destroying all composite filters.");
    }

    for (final Filter filter : filters) {

      filter.destroy();
    }
  }

  @Override
  public void init(final FilterConfig filterConfig) throws ServletException {

    super.init(filterConfig);

    if (kLog.isLoggable(Level.FINEST)) {

      kLog.log(Level.FINEST, "Initializing all composite filters.");
    }

    for (final Filter filter : filters) {

      // Every inner filter receives the same FilterConfig as the composite itself.
      filter.init(filterConfig);
    }
  }

}
