/*
 * Injects client-side statistics scripts into the HTML responses of users selected by
 * configuration. Static initialization loads marker strings from a properties file and script
 * fragments from text resources. The first filtered request reads the enabled flag, display flag,
 * upload delay and user pattern, then registers an observer that reloads each setting when its key
 * changes. For selected users, the downstream output is captured in a buffer, updateContent
 * splices the fragments in at positions found by searching for the markers, and the result is
 * written to the real response.
 */
package norvora.util.jmx.internal.web.enduser;

import norvora.util.codesecurity.CodeSecurity;
import norvora.util.configuration.NorvoraConfigurationUtil;
import norvora.util.internal.perfinf.web.BufferedSerlvetResponse;
import norvora.util.internal.perfinf.web.PerfInfServletFilter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;

public class EndUserStatsFilter extends PerfInfServletFilter {

  private static final Logger kLog =
    Logger.getLogger(EndUserStatsFilter.class.getName());
  
  /**
   * This value is in seconds; setUploadDelay converts it to milliseconds.
   */
  private static final Integer kDefaultUploadDelaySeconds = Integer.valueOf(7);
  
  /**
   * The markers come from properties keys and the fragments from text resources. Any of them stays
   * null if static initialization fails first.
   */
  private static String stHeadStart;
  private static String stHeadEnd;
  private static String stBodyStart;
  private static String stBodyEnd;
  private static String stDojoID;
  private static String stScriptEnd;
  private static String stScriptIncludeDojo;
  private static String stScriptIncludeCustom;
  private static String stScriptSetup;
  private static String stScriptSetup2;
  private static String stScriptAddOnLoad;
  private static String stHTMLDisplayDiv;
  
  /**
   * volatile so that values the observer writes on a configuration-change thread are visible to
   * request threads.
   */
  private volatile boolean initalized;
  private volatile boolean enabled;
  private volatile boolean displayEnabled;
  private volatile int uploadDelay;
  private volatile Pattern userPattern;
  
  static {
    // The first exception ends the block, leaving every field not yet assigned null. The exception
    // is logged rather than rethrown, so the class still loads.
    try {
      final Properties prop = new Properties();
      prop.load(EndUserStatsFilter.class.getResourceAsStream("EndUserStatsFilter.properties"));
      stHeadStart = prop.getProperty("head_start");
      stHeadEnd = prop.getProperty("head_end");
      stBodyStart = prop.getProperty("body_start");
      stBodyEnd = prop.getProperty("body_end");
      stDojoID = prop.getProperty("dojo_id");
      stScriptEnd = prop.getProperty("script_end");
      stScriptIncludeDojo = streamJSToString(EndUserStatsFilter.class.getResourceAsStream("script-include-dojo.txt"));
      stScriptIncludeCustom = streamJSToString(EndUserStatsFilter.class.getResourceAsStream("script-include-custom.txt"));
      stScriptAddOnLoad = streamJSToString(EndUserStatsFilter.class.getResourceAsStream("script-add-on-load.txt"));
      stHTMLDisplayDiv = streamJSToString(EndUserStatsFilter.class.getResourceAsStream("html-display-div.txt"));
      stScriptSetup = streamJSToString(EndUserStatsFilter.class.getResourceAsStream("script-setup.txt"));
      stScriptSetup2 = streamJSToString(EndUserStatsFilter.class.getResourceAsStream("script-setup2.txt"));
    } catch (Exception e) {
      kLog.log(Level.SEVERE, "Failed to initialize "+EndUserStatsFilter.class.getName(), e);
    }
  }
  
  private Observer configObserver = new Observer() {
    @Override
    public void update(final Observable o, final Object arg) {
      // Each key reloads only its own setting. Any other key is ignored.
      if ("norvora.jmx.end_user_statistics_enabled".equals(arg)) {
        setEnabled();
      } else if ("norvora.jmx.end_user_statistics_display_enabled".equals(arg)) {
        setDisplayEnabled();
      } else if ("norvora.jmx.end_user_statistics_upload_delay".equals(arg)) {
        setUploadDelay();
      } else if ("norvora.jmx.end_user_statistics_user_filter".equals(arg)) {
        setUserPattern();
      }
    }
    
    @Override
    public String toString() {
      return EndUserStatsFilter.class.getName() + ".Observer";
    }
  };
  
  @Override
  public void destroy() {
    super.destroy();
    // Unregisters the observer so configuration changes no longer reach a destroyed filter.
    NorvoraConfigurationUtil.getConfiguration().getObservable().deleteObserver(configObserver);
  }
  
  /**
   * All four settings are read before the observer is registered, and initalized is set last.
   */
  private void init() {
    setEnabled();
    setDisplayEnabled();
    setUploadDelay();
    setUserPattern();
    NorvoraConfigurationUtil.getConfiguration().getObservable().addObserver(configObserver);
    initalized = true;
  }
  
  @Override
  protected void doFilterWhenPerfInfInited(final ServletRequest request,
    final ServletResponse response, final FilterChain filterChain)
    throws IOException, ServletException {
    
    // Configuration is read lazily on the first request instead of at construction.
    if (! initalized) {
      init();
    }
    if (isEnabledForThisUser(request)) {
      if (kLog.isLoggable(Level.FINEST)) {
        kLog.log(Level.FINEST, "Buffering and instrumenting response for "+extractURL(request));
      }
      // Buffering lets the filter rewrite the page after the downstream chain has finished writing
      // it.
      final BufferedSerlvetResponse bufferedResponse = new BufferedSerlvetResponse((HttpServletResponse)response);
      filterChain.doFilter(request, bufferedResponse);
      String content = bufferedResponse.getContent();
      // Null or empty buffered content means nothing at all is written to the real response.
      if (content != null && content.length() > 0) {
        final String url = extractURL(request);
        // Logon pages such as /app/logon.jsp and any URL ending in .js are written back without
        // modification.
        if (! url.contains("logon.") && ! url.endsWith(".js")) {
          content = updateContent(content, url);
        }
        response.getWriter().write(content);
      }
    } else {
      filterChain.doFilter(request, response);
    }
  }

  /**
   * find matches anywhere in the name, so the pattern "adm" selects "sysadmin". Once a pattern is
   * set, a request without a username is never selected.
   */
  private boolean isEnabledForThisUser(final ServletRequest request) {
    if (enabled) {
      if (userPattern == null) {
        return true;
      }
      final String username = extractUsername(request);
      if (username != null && userPattern.matcher(username).find()) {
        return true;
      }
      return false;
    }
    return false;
  }

  private String updateContent(final String content, final String url) {
    final StringBuilder buff = new StringBuilder(content);
    int idx1 = buff.indexOf(stHeadStart);
    if (idx1 >= 0) {
      idx1 += stHeadStart.length();
      // The setup fragment is a format string. It is filled with the URL, as processed by
      // sanitizeURLForJS, and the upload delay in milliseconds, then inserted just after the
      // head-start marker.
      buff.insert(idx1, String.format(stScriptSetup, CodeSecurity.sanitizeURLForJS(url), uploadDelay));
      int idx = buff.indexOf(stDojoID);
      boolean usingDojo = false;
      // A dojo marker after the start means the page already loads dojo. The custom include then
      // goes right after the next script-end marker, and the dojo include below is skipped.
      if (idx > 0) {
        // Found dojo.id -> dojo already included
        usingDojo = true;
        idx = buff.indexOf(stScriptEnd, idx);
        if (idx >= 0) {
          idx += stScriptEnd.length();
          buff.insert(idx, stScriptIncludeCustom);
        }
      }
      // The head end is searched from idx1 onward. Without dojo, the dojo include, the custom
      // include and setup2 go in before it, in that order, with idx2 advanced after each insert to
      // keep them in sequence.
      int idx2 = buff.indexOf(stHeadEnd, idx1);
      if (idx2 >= 0) {
        if (! usingDojo) {
          buff.insert(idx2, stScriptIncludeDojo);
          idx2 += stScriptIncludeDojo.length();
          buff.insert(idx2, stScriptIncludeCustom);
          idx2 += stScriptIncludeCustom.length();
        }
        buff.insert(idx2, stScriptSetup2);
      }
      // If no head end was found, idx2 is -1, and indexOf treats a negative start as 0, so the
      // body is searched from the beginning.
      idx1 = buff.indexOf(stBodyStart, idx2);
      if (idx1 >= 0) {
        // Skipping to the next ">" places insertions after the body tag's attributes, not inside
        // the tag.
        idx1 = buff.indexOf(">", idx1 + stBodyStart.length());
        if (idx1 >= 0) {
          idx1++;
          if (displayEnabled) {
            buff.insert(idx1, stHTMLDisplayDiv);
          }
          idx2 = buff.indexOf(stBodyEnd, idx1);
          if (idx2 >= 0) {
            idx2 += stBodyEnd.length();
            // The add-on-load script is placed immediately after the body-end marker.
            buff.insert(idx2, stScriptAddOnLoad);
          }
        }
      }
    }
    return buff.toString();
  }


  private void setUploadDelay() {
    Integer delay =
      NorvoraConfigurationUtil.getConfiguration().getInt("norvora.jmx.end_user_statistics_upload_delay");
    if (delay == null) {
      delay = kDefaultUploadDelaySeconds;
    }
    // For example, the default of 7 seconds becomes 7000 milliseconds.
    uploadDelay = 1000 * delay.intValue();
    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST, "Upload delay: "+uploadDelay);
    }
  }

  private void setUserPattern() {
    final String pat = NorvoraConfigurationUtil.getConfiguration().getString("norvora.jmx.end_user_statistics_user_filter");
    // A blank or missing pattern clears the filter, so every user is selected while the feature is
    // enabled.
    if (StringUtils.isNotBlank(pat)) {
      userPattern = Pattern.compile(pat);
    } else {
      userPattern = null;
    }
    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST, "Username pattern set up: "+userPattern);
    }
  }

  private void setDisplayEnabled() {
    displayEnabled = NorvoraConfigurationUtil.getConfiguration().getBoolean(
        "norvora.jmx.end_user_statistics_display_enabled");
    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST, "Display enabled: "+displayEnabled);
    }
  }

  private void setEnabled() {
    enabled = NorvoraConfigurationUtil.getConfiguration().getBoolean("norvora.jmx.end_user_statistics_enabled");
    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST, "Enabled: "+enabled);
    }
  }
  
  private static String streamJSToString(final InputStream is) throws IOException {
    final StringWriter sw = new StringWriter();
    final BufferedReader in = new BufferedReader(new InputStreamReader(is, "UTF-8"));
    String ch;
    // Lines whose trimmed text starts with "//" are dropped. Kept lines are written with their
    // original indentation plus CRLF, so "  var a;" becomes "  var a;\r\n".
    while ((ch = in.readLine()) != null) {
      final String chStripped = ch.trim();
      // Lines starting with "//" are skipped
      if (! chStripped.startsWith("//")) {
        sw.write(ch);
        sw.write("\r\n");
      }
    }
    return sw.getBuffer().toString();
  }
  
}
