// Stand-in for the remote application server that RMITimer and JDETimer call:
// an ORB on 127.0.0.1 running a CosNaming service that binds the remote
// invoker home NorvoraServerRMIHome; each invoke is recorded and printed.
package standin.appserver;

import norvora.util.invoke.RMIMethod;
import norvora.util.invoke.RMIMethodHome;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.CORBA.Stub;
import javax.rmi.PortableRemoteObject;

import org.omg.CORBA.ORB;

/**
 * The stand-in server: start it in-process with {@link #start(int)} or as a
 * program with {@link #main(String[])}.
 */
public final class NorvoraServerStandIn {

  // ___________________________________________________________________________
  private static final List<String> stInvocations = new ArrayList<>();

  // ___________________________________________________________________________
  private NorvoraServerStandIn() {
  }

  // ___________________________________________________________________________
  /**
   * Starts an ORB on 127.0.0.1 at the given port with a naming service and
   * binds <code>NorvoraServerRMIHome</code> in it.
   *
   * @param port The ORB and naming service port.
   * @return The running ORB.
   * @throws Exception If the ORB, the naming service or the binding fails.
   */
  public static ORB start(final int port) throws Exception {
    final Properties props = new Properties();
    props.put("org.omg.CORBA.ORBServerId", "1000000");
    props.put("org.omg.CORBA.ORBInitialPort", String.valueOf(port));
    props.put("org.omg.CORBA.ORBInitialHost", "127.0.0.1");
    props.put("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
    props.put("com.sun.corba.ee.POA.ORBPersistentServerPort",
        String.valueOf(port));
    final ORB orb = ORB.init(new String[0], props);
    // registers the initial reference "NameService" (ORB classes: test scope)
    Class.forName("com.sun.corba.ee.impl.naming.cosnaming.TransientNameService")
        .getConstructor(Class.forName("com.sun.corba.ee.spi.orb.ORB"))
        .newInstance(orb);
    final Stub home = (Stub) PortableRemoteObject.toStub(new HomeImpl());
    home.connect(orb);
    final Hashtable<String, Object> env = new Hashtable<>();
    env.put(Context.INITIAL_CONTEXT_FACTORY,
        "org.glassfish.jndi.cosnaming.CNCtxFactory");
    env.put("java.naming.corba.orb", orb);
    new InitialContext(env).rebind("NorvoraServerRMIHome", home);
    final Thread runner = new Thread(orb::run, "NorvoraServerStandIn");
    runner.setDaemon(true);
    runner.start();
    return orb;
  }

  // ___________________________________________________________________________
  /**
   * @return The invokes received so far, one line each:
   *         <code>method [args] user=user</code>.
   */
  public static List<String> invocations() {
    synchronized (stInvocations) {
      return new ArrayList<>(stInvocations);
    }
  }

  // ___________________________________________________________________________
  /**
   * Runs the server until the process is ended; prints <code>READY port</code>
   * once bound.
   *
   * @param args The port (default 1221).
   * @throws Exception If the server does not start.
   */
  public static void main(final String[] args) throws Exception {
    final int port = args.length > 0 ? Integer.parseInt(args[0]) : 1221;
    start(port);
    System.out.println("READY " + port);
    System.out.flush();
    Thread.currentThread().join();
  }

  // ___________________________________________________________________________
  private static Object record(final String method, final Object[] args,
      final String user) {
    final String line = method + " " + Arrays.toString(args) + " user=" + user;
    synchronized (stInvocations) {
      stInvocations.add(line);
    }
    System.out.println("INVOKED " + line);
    System.out.flush();
    return null;
  }

  // ___________________________________________________________________________
  /**
   * The remote invoker home: creates invokers.
   */
  public static class HomeImpl extends PortableRemoteObject
      implements RMIMethodHome {

    /**
     * Exports the home.
     *
     * @throws RemoteException If the export fails.
     */
    public HomeImpl() throws RemoteException {
      super();
    }

    @Override
    public RMIMethod create() throws RemoteException {
      return new MethodImpl();
    }
  }

  // ___________________________________________________________________________
  /**
   * The remote invoker: records each invoke.
   */
  public static class MethodImpl extends PortableRemoteObject
      implements RMIMethod {

    /**
     * Exports the invoker.
     *
     * @throws RemoteException If the export fails.
     */
    public MethodImpl() throws RemoteException {
      super();
    }

    @Override
    public Object invoke(final String className, final String methodName,
        final Object[] args) {
      return record(className + "." + methodName, args, null);
    }

    @Override
    public Object invoke(final String className, final String methodName,
        final Object[] args, final String userID, final String password) {
      return record(className + "." + methodName, args, userID);
    }

    @Override
    public Object invoke(final String methodName, final Object[] args) {
      return record(methodName, args, null);
    }

    @Override
    public Object invoke(final String methodName, final Object[] args,
        final String userID, final String password) {
      return record(methodName, args, userID);
    }
  }

}
