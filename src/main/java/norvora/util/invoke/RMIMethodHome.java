package norvora.util.invoke;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The home of the remote invoker, bound as <code>NorvoraServerRMIHome</code>
 * in the application server's naming service.
 */
public interface RMIMethodHome extends Remote {

  /**
   * Creates a remote invoker.
   *
   * @return The remote invoker
   * @throws RemoteException If the remote call fails
   */
  RMIMethod create () throws RemoteException;
}
