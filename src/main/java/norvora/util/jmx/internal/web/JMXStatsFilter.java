/*
 * Intercepts requests whose URL contains the JMX statistics suffix and either streams the
 * collected statistics as a zip download or resets them. doFilterWhenPerfInfInited handles the
 * request here, instead of passing it on, only when every check passes: JMX monitoring is on,
 * configuration allows downloads, a download username is configured, and the request's username
 * matches it ignoring case. Every other request, including one that fails a check, goes to the
 * next filter unchanged. The action helpers set headers before they write or reset anything,
 * because streaming commits the response and headers can no longer change after that.
 */
package norvora.util.jmx.internal.web;

import norvora.util.configuration.NorvoraConfigurationUtil;
import norvora.util.internal.perfinf.web.PerfInfServletFilter;
import norvora.util.jmx.internal.NorvoraJMX;
import norvora.util.jmx.internal.NorvoraJMXStatistics;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.management.JMException;
import javax.management.OperationsException;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

/**
 * A filter to handle actions for downloading JMX statistics.
 */
public class JMXStatsFilter extends PerfInfServletFilter {

  /** The logger used for this class. */
  private static final Logger kLog =
    Logger.getLogger(JMXStatsFilter.class.getName());

  /** The suffix of the URL for JMX statistics actions */
  private static final String kURLForStatsSuffix = "/JMXStats.do";
  
  /** The URL parameter name for the JMX stats action */
  private static final String kURLActionParameter = "action";

  /** The file name of the zip file to download */
  private static final String kDownloadFileName = "JMXStats.zip";

  /** The file name of the statistics file in the zip file */
  private static final String kStatisticsFileName = "JMXStats.xml";

  /** The file name of the XSL file in the zip file */
  private static final String kStatisticsXSLFileName = "JMXStats.xsl";

  /** Possible actions that can be executed with JMXStats.do */
  private static enum UrlAction {
    /** Download statistics */
    download,
    /** Reset statistics */
    reset
  }
  
  /**
   * Stream a JMX statistics XML file.
   */
  private void streamStatistics(final ServletResponse response)
    throws OperationsException, JMException, IOException {
    
    // The statistics are fetched before the response output stream is obtained, so a failure here
    // propagates before any byte is written.
    NorvoraJMXStatistics stats = NorvoraJMX.getStatistics();
    
    // Closing this zip stream in the finally block also closes the wrapped response output stream.
    final ZipOutputStream zipOut =
      new ZipOutputStream(response.getOutputStream());
    try {
      // The first entry holds the XML that stats.stream writes. closeEntry must run before the
      // next putNextEntry.
      zipOut.putNextEntry(new ZipEntry(kStatisticsFileName));
      stats.stream(zipOut);
      zipOut.closeEntry();
      // The leading slash makes this an absolute classpath lookup instead of one relative to this
      // class's package.
      InputStream is = this.getClass().getResourceAsStream("/"+kStatisticsXSLFileName);
      if(is != null) {
        try {
          zipOut.putNextEntry(new ZipEntry(kStatisticsXSLFileName));
          byte [] buff = new byte[4096];
          int read;
          // Copies the stylesheet in 4096-byte chunks and stops when read returns -1 at the end of
          // the stream.
          while((read = is.read(buff)) > 0) {
            zipOut.write(buff, 0, read);
          }
          zipOut.closeEntry();
        } finally {
          is.close();  
        }
      } else {
        // Without the stylesheet, the download still succeeds with only the XML entry in the zip.
        kLog.severe(""+"Resource "+kStatisticsXSLFileName+" was not found.");
      }
    } finally {
      // close finishes the archive by writing its trailing directory. Without it, the client
      // receives an incomplete zip.
      zipOut.flush();
      zipOut.close();
    }
  }
  
  /*
   * (non-Javadoc)
   * @see norvora.util.internal.perfinf.web.PerfInfServletFilter#doFilterWhenPerfInfInited(javax.servlet.ServletRequest, javax.servlet.ServletResponse, javax.servlet.FilterChain)
   */
  @Override
  protected void doFilterWhenPerfInfInited(final ServletRequest request,
    final ServletResponse response, final FilterChain chain)
    throws IOException, ServletException {
    
    final String url = extractURL(request);
    boolean forwardToChain = true;

    // The match uses contains, so any path with the suffix anywhere qualifies, for example
    // /app/JMXStats.do.
    if (url.contains(kURLForStatsSuffix)) {
      // The handled actions set headers and write content, so they need an uncommitted response.
      if( response.isCommitted() ) {
        throw new ServletException("Response is committed. URLStatsFilter must be before any filter that commits the response.");
      }
      String username = extractUsername(request);
      boolean jmxEnabled = NorvoraJMX.isJmxMonitoringEnabled();
      if ( !jmxEnabled ) {
        if (kLog.isLoggable(Level.FINEST)) {
          kLog.log(Level.FINEST, "The JMX infrastructure is not enabled.");
        }
      } else {
        // Download is the default when the parameter is absent. valueOf is case-sensitive: "reset"
        // selects reset, but "Reset" logs a severe message and falls back to download.
        UrlAction action = UrlAction.download;
        final String actionParam =
          request.getParameter(kURLActionParameter);
        if ( actionParam != null ) {
          try {
            action = UrlAction.valueOf(actionParam);
          } catch( IllegalArgumentException e ) {
            kLog.log(Level.SEVERE, "The specified JMXStats.do action is invalid: "+
              actionParam + ". Username: "+username+". Going ahead with the default action: "+
              action);
          }
        }
        if ( kLog.isLoggable(Level.FINEST) ) {
          kLog.log(Level.FINEST, "JMXStats.do action is "+action);
        }
        final boolean downloadAllowed =
          NorvoraConfigurationUtil.getConfiguration().getBoolean("norvora.jmx.download_statistics_allowed");
        if ( !downloadAllowed ) {
          if (kLog.isLoggable(Level.FINEST)) {
            kLog.log(Level.FINEST, "Downloading JMX statistics is not allowed.");
          }
        } else {
          final String downloadUsername =
            NorvoraConfigurationUtil.getConfiguration().getString("norvora.jmx.download_statistics_username");
          // With no configured download username, no one can run an action and the request is
          // forwarded.
          if ( downloadUsername == null ) {
            if (kLog.isLoggable(Level.FINEST)) {
              kLog.log(Level.FINEST, "No username is setup to download JMX statistics.");
            }
          } else if ( username == null ) {
            if (kLog.isLoggable(Level.FINEST)) {
              kLog.log(Level.FINEST, "The request has no username associated to it.");
            }
          } else {
            if (kLog.isLoggable(Level.FINEST)) {
              kLog.log(Level.FINEST, "Username "+username+" invoked JMXStats action "+action);
            }
            // The comparison ignores case, so a configured "Admin" accepts the request username
            // "admin". A mismatch is logged as a warning and the request is forwarded.
            if ( !username.equalsIgnoreCase(downloadUsername) ) {
              if (kLog.isLoggable(Level.WARNING)) {
                kLog.log(Level.WARNING, "Username "+username+" attempted unsuccessfully to "+action+" JMX statistics");
              }
            } else {
              // This is the only path that skips the chain, because the response is produced here.
              forwardToChain = false;
              // Each enum constant has a case, so every parsed action runs exactly one helper.
              switch (action) {
              case download:
                actionDownloadStats(response);
                break;
              case reset:
                actionResetStats(response);
                break;
              }
            }
          }
        }
      }
    }
    // Reached for non-statistics URLs and for every statistics request that failed a check above.
    if (forwardToChain) {
      if (kLog.isLoggable(Level.FINEST)) {
        kLog.log(Level.FINEST, "The request is forwarded to the next filter in the chain.");
      }
      chain.doFilter(request, response);
    }
  }

  /**
   * Setup HTTP headers for cache and reset the statistics.
   */
  private void actionResetStats(final ServletResponse response)
    throws ServletException {
    // A reset writes no body. Only no-cache headers are added, and only for HTTP responses.
    if (response instanceof HttpServletResponse) {
      HttpServletResponse httpResponse = (HttpServletResponse) response;
      addNoCacheHeaders(httpResponse);
    }
    try {
      NorvoraJMXStatistics stats = NorvoraJMX.getStatistics();
      stats.reset();
    } catch( Exception e ) {
      // Any failure from fetching or resetting is wrapped so it fits the filter's ServletException
      // contract.
      throw new ServletException(e);
    }
  }
  
  /**
   * Setup HTTP headers for file download, cache and stream.
   */
  private void actionDownloadStats(final ServletResponse response)
    throws ServletException {
    
    // The content type is set for any response type. The attachment header, which makes the
    // browser save the file as JMXStats.zip, and the no-cache headers are added only for HTTP
    // responses.
    response.setContentType("application/zip");
    if (response instanceof HttpServletResponse) {
      HttpServletResponse httpResponse = (HttpServletResponse) response;
      httpResponse.addHeader("Content-disposition",
        "attachment; filename=" + kDownloadFileName);
      addNoCacheHeaders(httpResponse);
    }
    try {
      streamStatistics(response);
    } catch( Exception e ) {
      // Both IOException and the JMX exceptions from streaming surface as a ServletException.
      throw new ServletException(e);
    }
  }

  /**
   * Add the HTTP headers for cache control with no cache.
   */
  private void addNoCacheHeaders(final HttpServletResponse httpResponse) {
    // max-age=0 with must-revalidate, together with an Expires value in the past, makes clients
    // and proxies treat any cached copy as stale.
    httpResponse.addHeader("Cache-Control", "must-revalidate, max-age=0");
    // date is set way back
    httpResponse.addHeader("Expires", "Tue, 01 Jan 2001 00:00:00 GMT");
  }

}
