/*
 * A minimal axis2 client stub whose echo call sends one {urn:echo}echo element and returns the
 * reply element's text.
 */
package norvora.util.webservices;

import java.rmi.RemoteException;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.client.Stub;
import org.apache.axis2.context.ConfigurationContext;

/** A caller's axis2 stub for the {urn:echo} service. */
public class EchoStub extends Stub {

  public EchoStub() throws RemoteException {
    this(null);
  }

  public EchoStub(final ConfigurationContext ctx) throws RemoteException {
    // No target address is set here; it has to be set in the service client's options before echo
    // is called.
    _serviceClient = new ServiceClient(ctx, null);
  }

  /** Sends {urn:echo}echo with the text, returns the response's text. */
  public String echo(final String text) throws RemoteException {
    final OMFactory f = OMAbstractFactory.getOMFactory();
    final OMElement req = f.createOMElement("echo", f.createOMNamespace("urn:echo", "e"));
    req.setText(text);
    // Returns the response element's whole text, for example echo:hello for hello.
    return _serviceClient.sendReceive(req).getText();
  }
}
