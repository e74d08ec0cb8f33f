package norvora.util.jmx.internal.web;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

/**
 * The web application's web.xml in Jetty with no norvora.jmx keys set.
 */
class URLStatsFilterMonitoringOffTest {

  @Test
  void pagePassesThroughUnchanged() throws Exception {
    final WebApp app = new WebApp();
    try {
      // With no monitoring keys set, the served page must equal the file on disk byte for byte.
      assertArrayEquals(Files.readAllBytes(Paths.get("src/main/webapp/index.html")),
        app.get("index.html").body());
    } finally {
      app.stop();
    }
  }
}
