package norvora.util.invoke;

import norvora.util.exception.SvrRemoteException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The application server's remote invoker: calls a named server method with
 * the given arguments.
 */
public interface Method extends Remote {

  /**
   * Invokes a server method.
   *
   * @param className The class the method belongs to
   * @param methodName The method name
   * @param args The method arguments
   * @return The method's result
   * @throws RemoteException If the remote call fails
   * @throws SvrRemoteException If the server method fails
   */
  Object invoke (String className, String methodName, Object[] args)
      throws RemoteException, SvrRemoteException;

  /**
   * Invokes a server method as the given user.
   *
   * @param className The class the method belongs to
   * @param methodName The method name
   * @param args The method arguments
   * @param userID The user to run as
   * @param password The user's password
   * @return The method's result
   * @throws RemoteException If the remote call fails
   * @throws SvrRemoteException If the server method fails
   */
  Object invoke (String className, String methodName, Object[] args,
      String userID, String password)
      throws RemoteException, SvrRemoteException;

  /**
   * Invokes a server method.
   *
   * @param methodName The method name
   * @param args The method arguments
   * @return The method's result
   * @throws RemoteException If the remote call fails
   * @throws SvrRemoteException If the server method fails
   */
  Object invoke (String methodName, Object[] args)
      throws RemoteException, SvrRemoteException;

  /**
   * Invokes a server method as the given user.
   *
   * @param methodName The method name
   * @param args The method arguments
   * @param userID The user to run as
   * @param password The user's password
   * @return The method's result
   * @throws RemoteException If the remote call fails
   * @throws SvrRemoteException If the server method fails
   */
  Object invoke (String methodName, Object[] args, String userID,
      String password) throws RemoteException, SvrRemoteException;
}
