/*
 * Schedules tasks on a java.util.Timer whose runs reach a server object over RMI-IIOP and call the
 * method named by the task, passing its argument and user ID. Each start method builds a new
 * Timer, stores it in the shared field, packs the argument and schedules a runner. The runner
 * fetches the remote object through getMethodObject, which builds its address with getProviderURL.
 * cancel and stopAllTimers act on whichever Timer the field holds.
 */
package norvora.util.invoke;

import norvora.util.exception.SvrRemoteException;
import norvora.util.resources.Configuration;
import norvora.util.resources.StringUtil;
import norvora.util.resources.Trace;
import norvora.util.timer.TimerTask;
import norvora.util.transaction.TimerInfo;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Properties;
import java.util.Timer;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class RMITimer implements TimerMethod {
  /**
   * Null until a start method runs; after that, the Timer made by the latest start call, which
   * each new start replaces.
   */
  private Timer timer;

  @Override
  public long startTask (final long initialDuration, final long interval,
      final TimerTask task) {
    // A null or empty method name gives the Timer thread a default name; otherwise the thread
    // carries the method name.
    if (StringUtil.isNullOrEmpty(task.methodName)) {
      timer = new Timer();
    } else {
      timer = new Timer(task.methodName);
    }
    if (Trace.atLeast(Trace.kTraceVerbose)) {
      TimerInfo.kTimerLogger.debug("Timer " + task.taskID + " started on bean "
          + this);
    }
    // A null argument yields an empty array, so the method is called with no parameters rather
    // than with one null parameter.
    Object[] noArgs = new Object[0];
    Object[] arg = { task.argument };
    final Object[] args;
    if (task.argument != null) {
      args = arg;
    } else {
      args = noArgs;
    }
    // Fixed-delay repetition: the first run comes after initialDuration ms, and each later run
    // comes interval ms after the previous one actually started.
    timer.schedule(new java.util.TimerTask() {
      @Override
      public void run () {
        try {
          // The remote object is looked up and created anew on every firing. Catching every
          // exception keeps the Timer alive, since an exception escaping run would end the Timer's
          // thread and cancel its tasks.
          getMethodObject().invoke(task.methodName, args, task.userID, null);
        } catch (final Exception e) {
          e.printStackTrace(System.out);
        }
      }
    }, initialDuration, interval);
    // The ID comes from the task; none is assigned here.
    return task.taskID;
  };

  @Override
  public long startTask (final long initialDuration, final TimerTask task) {
    if (StringUtil.isNullOrEmpty(task.methodName)) {
      timer = new Timer();
    } else {
      timer = new Timer(task.methodName);
    }
    if (Trace.atLeast(Trace.kTraceVerbose)) {
      TimerInfo.kTimerLogger.debug("Timer " + task.taskID + " started on bean "
          + this);
    }
    Object[] noArgs = new Object[0];
    Object[] arg = { task.argument };
    final Object[] args;
    if (task.argument != null) {
      args = arg;
    } else {
      args = noArgs;
    }
    // Runs once, initialDuration ms from now.
    timer.schedule(new java.util.TimerTask() {
      @Override
      public void run () {
        try {
          getMethodObject().invoke(task.methodName, args, task.userID, null);
        } catch (final Exception e) {
          e.printStackTrace(System.out);
        }
      }
    }, initialDuration);
    return task.taskID;
  };

  @Override
  public long startTaskAtTime (final Date firstExpiration, final long interval,
      final TimerTask task) {
    if (StringUtil.isNullOrEmpty(task.methodName)) {
      timer = new Timer();
    } else {
      timer = new Timer(task.methodName);
    }
    if (Trace.atLeast(Trace.kTraceVerbose)) {
      TimerInfo.kTimerLogger.debug("Timer " + task.taskID + " started on bean "
          + this);
    }
    Object[] noArgs = new Object[0];
    Object[] arg = { task.argument };
    final Object[] args;
    if (task.argument != null) {
      args = arg;
    } else {
      args = noArgs;
    }
    // The first run is at firstExpiration, or at once if that time has passed; later runs are
    // fixed-delay, every interval ms.
    timer.schedule(new java.util.TimerTask() {
      @Override
      public void run () {
        try {
          getMethodObject().invoke(task.methodName, args, task.userID, null);
        } catch (final Exception e) {
          e.printStackTrace(System.out);
        }
      }
    }, firstExpiration, interval);
    return task.taskID;
  };

  @Override
  public long startTaskAtTime (final Date firstExpiration,
      final TimerTask task) {
    if (StringUtil.isNullOrEmpty(task.methodName)) {
      timer = new Timer();
    } else {
      timer = new Timer(task.methodName);
    }
    if (Trace.atLeast(Trace.kTraceVerbose)) {
      TimerInfo.kTimerLogger.debug("Timer " + task.taskID + " started on bean "
          + this);
    }
    Object[] noArgs = new Object[0];
    Object[] arg = { task.argument };
    final Object[] args;
    if (task.argument != null) {
      args = arg;
    } else {
      args = noArgs;
    }
    // Runs once at firstExpiration, or at once if that time has already passed.
    timer.schedule(new java.util.TimerTask() {
      @Override
      public void run () {
        try {
          getMethodObject().invoke(task.methodName, args, task.userID, null);
        } catch (final Exception e) {
          e.printStackTrace(System.out);
        }
      }
    }, firstExpiration);
    return task.taskID;
  };

  @Override
  public long[] getAllTimerIDs () throws SvrRemoteException {
    return new long[0];
  };

  @Override
  public TimerTask[] getTimerDetails (final String timerName,
      final long timerID) throws SvrRemoteException {
    return null;
  }

  @Override
  public void cancel (final String timerName, final long timerID)
      throws SvrRemoteException {
    // timerName and timerID are ignored; the current timer is cancelled.
    if (timer != null) {
      // Timer.cancel drops pending runs but lets a run in progress finish; a cancelled Timer can't
      // be scheduled again, so the next start call makes a new one.
      timer.cancel();
    }
  };

  @Override
  public void stopAllTimers () throws SvrRemoteException {
    if (timer != null) {
      timer.cancel();
    }
  };

  /**
   * Narrowing, rather than a plain cast, is what RMI-IIOP stubs need; create then yields a fresh
   * RMIMethod, returned as a Method. Naming and remote failures reach the caller.
   */
  public Method getMethodObject () throws NamingException, RemoteException {
    final Properties props = new Properties();
    props.put(Context.INITIAL_CONTEXT_FACTORY,
        "com.sun.jndi.cosnaming.CNCtxFactory");
    props.put(Context.PROVIDER_URL, getProviderURL());
    final Context ctx = new InitialContext(props);
    final Object rmiMethodObj = ctx.lookup("NorvoraServerRMIHome");
    final RMIMethodHome rmiMethodHome = (RMIMethodHome) PortableRemoteObject
        .narrow(rmiMethodObj, RMIMethodHome.class);
    final RMIMethod rmiMethod = rmiMethodHome.create();
    return rmiMethod;
  }

  public String getProviderURL () {
    String tnameservPort = Configuration
        .getProperty("norvora.environment.tnameserv.port");
    // default port when none is configured
    if (tnameservPort == null) {
      tnameservPort = "1221";
    }
    final String url = "iiop://localhost:" + tnameservPort;
    return url;
  }
}
