// Stand-in for the remote SOAP web service that StubFactory's axis2 stubs
// call: a JDK HttpServer on 127.0.0.1 (free port), context /echo, answering
// each SOAP 1.1 POST with <e:echoResponse xmlns:e="urn:echo">echo:TEXT</..>,
// TEXT being the content of the request's {urn:echo}echo element.
package standin.ws;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * A local SOAP echo endpoint.
 */
public final class EchoEndpoint implements AutoCloseable {

  private static final String kNs = "urn:echo";

  private final HttpServer server;

  /**
   * Starts the endpoint on a free loopback port.
   *
   * @throws IOException if the server cannot bind
   */
  public EchoEndpoint() throws IOException {
    server = HttpServer.create(
        new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/echo", this::handle);
    server.start();
  }

  /**
   * @return the endpoint URL, {@code http://127.0.0.1:<port>/echo}
   */
  public String getURL() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
  }

  private void handle(final HttpExchange ex) throws IOException {
    int status = 200;
    String body;
    try (InputStream in = ex.getRequestBody()) {
      final DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setNamespaceAware(true);
      final NodeList echo = f.newDocumentBuilder().parse(in)
          .getElementsByTagNameNS(kNs, "echo");
      if (echo.getLength() == 0) {
        throw new IllegalArgumentException("no {urn:echo}echo element");
      }
      body = "<e:echoResponse xmlns:e=\"" + kNs + "\">echo:"
          + escape(echo.item(0).getTextContent()) + "</e:echoResponse>";
    } catch (Exception e) {
      status = 500;
      body = "<soapenv:Fault><faultcode>soapenv:Client</faultcode><faultstring>"
          + escape(String.valueOf(e.getMessage())) + "</faultstring></soapenv:Fault>";
    }
    final byte[] out = ("<soapenv:Envelope xmlns:soapenv="
        + "\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
        + body + "</soapenv:Body></soapenv:Envelope>")
        .getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
    ex.sendResponseHeaders(status, out.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(out);
    }
  }

  private static String escape(final String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }

  /** Stops the endpoint. */
  @Override
  public void close() {
    server.stop(0);
  }
}
