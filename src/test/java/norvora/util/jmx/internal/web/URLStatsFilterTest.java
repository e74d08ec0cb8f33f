/*
 * Starts the web application once for the whole class, after turning on monitoring, tracing,
 * end-user statistics and their display, and the statistics download through system properties.
 * The tests then check three effects: the filter adds end-user scripts to HTML pages, JMXStats.do
 * returns a zip and accepts a reset, and the trace records the request URL. All tests share the
 * one app, which is stopped after the last of them.
 */
package norvora.util.jmx.internal.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import norvora.util.jmx.NorvoraJMXUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The web application's web.xml in Jetty with monitoring, end-user statistics,
 * tracing and the statistics download switched on.
 */
class URLStatsFilterTest {

  private static WebApp app;

  @BeforeAll
  static void start() throws Exception {
    // These are set before the WebApp is built, so they are already present while the web
    // application starts.
    System.setProperty("norvora.jmx.monitoring_enabled", "true");
    System.setProperty("norvora.jmx.transaction_tracing_enabled", "true");
    System.setProperty("norvora.jmx.end_user_statistics_enabled", "true");
    System.setProperty("norvora.jmx.end_user_statistics_display_enabled", "true");
    System.setProperty("norvora.jmx.download_statistics_allowed", "true");
    System.setProperty("norvora.jmx.download_statistics_username", "_");
    // A comma-separated list of MBean classes for the web container; the download test looks for
    // the NorvoraEndUserStats MBEAN among them.
    System.setProperty("norvora.jmx.configured_mbeans_web",
      "norvora.util.jmx.internal.web.enduser.mbean.NorvoraEndUserStats,"
      + "norvora.util.jmx.internal.mbeans.runandrecord.RunAndRecordStats");
    app = new WebApp();
  }

  @AfterAll
  static void stop() throws Exception {
    app.stop();
  }

  @Test
  void pageGetsTheEndUserScripts() throws Exception {
    final String page = body(app.get("index.html"));
    final String url = app.url("index.html");
    // The head script must carry the page's absolute URL, quoted with Pattern.quote so its dots
    // and colon match literally, followed by an upload delay of 7000.
    assertTrue(page.matches("(?s).*<head>\\s*<script[^>]*>\\s*var norvoraEndUserStats = \\{url: \""
      + java.util.regex.Pattern.quote(url) + "\", uploadDelay: 7000, .*"), page);
    // Required order: the dojo script, then enduserstats.js, then a headLoaded call, all right
    // before the closing head tag.
    assertTrue(page.matches("(?s).*<script [^>]*dojo/dojo.js\"></script>\\s*<script [^>]*enduserstats.js\"></script>"
      + "\\s*<script[^>]*>\\s*norvoraEndUserStats.headLoaded[^<]*</script>\\s*</head>.*"), page);
    assertTrue(page.matches("(?s).*<body class=\"main\">\\s*<div id=\"norvoraEndUserStatsDisplay\"></div>.*"), page);
    // A script that tests for dojo must sit between the closing body tag and the closing html tag.
    assertTrue(page.matches("(?s).*</body>\\s*<script[^>]*>\\s*if \\(typeof dojo.*</script>\\s*</html>\\s*"), page);

    // a page loading dojo itself: the custom script follows its dojo script
    final String dojo = body(app.get("dojo.html"));
    // Splitting with limit -1 counts occurrences: exactly one "dojo.js" means no second dojo
    // script is added to a page that loads its own.
    assertEquals(1, dojo.split("dojo.js", -1).length - 1, dojo);
    assertTrue(dojo.matches("(?s).*<script src=\"dojo/dojo.js\"></script>\\s*<script [^>]*enduserstats.js\"></script>.*"), dojo);
  }

  @Test
  void statisticsDownloadAndReset() throws Exception {
    // Requests a page first, so the statistics hold a target; the Target check below expects this
    // page's URL.
    app.get("index.html");
    final HttpResponse<byte[]> zip = app.get("JMXStats.do?action=download");
    assertEquals(200, zip.statusCode());
    assertEquals("application/zip", zip.headers().firstValue("Content-Type").get());
    assertEquals("attachment; filename=JMXStats.zip",
      zip.headers().firstValue("Content-disposition").get());
    final Map<String, String> entries = new HashMap<>();
    try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip.body()))) {
      // Each readAllBytes reads only the current entry, so each map value is the text of one file
      // in the zip.
      for (ZipEntry e; (e = in.getNextEntry()) != null;) {
        entries.put(e.getName(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
      }
    }
    // The zip must hold exactly two entries, JMXStats.xml and JMXStats.xsl.
    assertEquals(2, entries.size(), entries.keySet().toString());
    assertTrue(entries.get("JMXStats.xml").startsWith("<?xml version='1.0' encoding='UTF-8'?>"
      + "<?xml-stylesheet type='text/xsl' href='JMXStats.xsl'?><STATS>"), entries.get("JMXStats.xml"));
    assertTrue(entries.get("JMXStats.xml").contains(
      "<MBEAN NAME='norvora.util.jmx.internal.web.enduser.mbean.NorvoraEndUserStats'>"));
    assertTrue(entries.get("JMXStats.xml").contains(
      "<CDITEM NAME='Target'><![CDATA[" + app.url("index.html") + "]]></CDITEM>"));
    try (InputStream xsl = getClass().getResourceAsStream("/JMXStats.xsl")) {
      // The stylesheet in the zip must equal the JMXStats.xsl resource on the test classpath byte
      // for byte, decoded as UTF-8.
      assertEquals(new String(xsl.readAllBytes(), StandardCharsets.UTF_8), entries.get("JMXStats.xsl"));
    }

    final HttpResponse<byte[]> reset = app.get("JMXStats.do?action=reset");
    assertEquals(200, reset.statusCode());
    // A reset answers 200 with an empty body.
    assertEquals(0, reset.body().length);
  }

  @Test
  void traceHoldsTheRequestURL() throws Exception {
    app.get("index.html");
    final String trace = NorvoraJMXUtil.getTracingData();
    // The trace must hold a C element with C='web' and M set to the absolute URL of the request
    // made just above.
    assertTrue(trace.contains("<C C='web' M='" + app.url("index.html") + "' "), trace);
  }

  private static String body(final HttpResponse<byte[]> response) {
    // Checking the status first makes a failing response fail here rather than in a later pattern
    // match.
    assertEquals(200, response.statusCode());
    return new String(response.body(), StandardCharsets.UTF_8);
  }
}
