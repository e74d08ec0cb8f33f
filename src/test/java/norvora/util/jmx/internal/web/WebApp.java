package norvora.util.jmx.internal.web;

import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * The web application of src/main/webapp (its web.xml) in an embedded Jetty
 * on 127.0.0.1, at context /app.
 */
final class WebApp {

  private final Server server;

  private final String base;

  WebApp() throws Exception {
    // Port 0 lets the OS pick a free port. The real one is read back after start().
    server = new Server(new InetSocketAddress("127.0.0.1", 0));
    final WebAppContext app = new WebAppContext("src/main/webapp", "/app");
    // Parent-first loading makes the webapp use the test classpath's classes, so static state such
    // as tracing data is shared with the tests.
    app.setParentLoaderPriority(true);
    server.setHandler(app);
    server.start();
    // The local port is only known once the server has started.
    base = "http://127.0.0.1:"
      + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/app/";
  }

  /** The absolute URL of a path below the context. */
  String url(final String path) {
    return base + path;
  }

  /** GETs a path below the context. */
  HttpResponse<byte[]> get(final String path) throws Exception {
    return HttpClient.newHttpClient().send(
      HttpRequest.newBuilder(URI.create(url(path))).build(),
      HttpResponse.BodyHandlers.ofByteArray());
  }

  void stop() throws Exception {
    server.stop();
  }
}
